package com.caldario.net.libs;

import b.b.a.c.ax;
import b.b.a.c.bb;
import b.b.a.c.be;
import b.b.a.c.bk;
import b.b.a.c.f;
import b.b.a.c.r;
import b.b.a.c.y;

import com.caldario.net.libs.packet.Packet;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class SocketHandler extends be {
	private f session;
	private Map<Integer, CommandHandler> commandHandlers;
	private Vector<CommandHandler> connectListeners = new Vector<CommandHandler>(8, 8);
	private Vector<CommandHandler> disconnectListeners = new Vector<CommandHandler>(8, 8);
	private Vector<CommandHandler> writeListeners = new Vector<CommandHandler>(8, 8);
	private Vector<CommandHandler> exceptionListeners = new Vector<CommandHandler>(8, 8);

	public SocketHandler() {
	}

	public void setRegistry(HandlerRegistry handlerRegistry) {
		commandHandlers = handlerRegistry.initAll(this);
	}

	// connect。。。。。。。。。。。。。。。。
	@Override
	public void a(r ctx, y e) {
		System.out.println("SocketHandler::channelConnected|" + this);
		session = ctx.a();
		Iterator<CommandHandler> it = connectListeners.iterator();
		while (it.hasNext()) {
			CommandHandler handler = it.next();
			handler.onSocketConnect(this);
		}

		ConnectionManager.getInstance().onChannelConnected(e.b());
	}

	// 断开
	@Override
	public void b(r ctx, y e) {
		System.out.println("SocketHandler::channelDisconnected");
		Iterator<CommandHandler> it = disconnectListeners.iterator();
		while (it.hasNext()) {
			CommandHandler handler = it.next();
			handler.onSocketClose(this);
		}
		session = null;
	}

	@Override
	public void c(r ctx, y e) {
		System.out.println("SocketHandler::channelClosed");
		ConnectionManager.getInstance().onChannelClosed(e.b());
	}

	@Override
	public void a(r ctx, bb e) {
		Packet cmd = (Packet) e.c();
		int cmdId = cmd.getHead().getCmd();
		CommandHandler commandHandler = commandHandlers.get(cmdId);
		if (null != commandHandler) {
			commandHandler.handleCommand(this, cmd);
		}
	}

	@Override
	public void a(r ctx, bk e) {
		Iterator<CommandHandler> it = writeListeners.iterator();
		while (it.hasNext()) {
			CommandHandler l = it.next();
			l.onWriteComplete(this, e.c());
		}
	}

	@Override
	public void d(r ctx, y e) {
		System.out.println("SocketHandler::channelInterestChanged");
	}

	// 错
	@Override
	public void a(r ctx, ax exceptionEvent) {
		Iterator<CommandHandler> it = exceptionListeners.iterator();
		while (it.hasNext()) {
			CommandHandler l = it.next();
			l.onSocketException(this, exceptionEvent);
		}

		System.err.println("SocketHandler::exceptionCaught|Unexpected exception from downstream|");
		exceptionEvent.c().printStackTrace();
		exceptionEvent.a().g();
	}

	public void addConnectListener(CommandHandler handler) {
		connectListeners.add(handler);
	}

	public void addDisconnectListener(CommandHandler handler) {
		disconnectListeners.add(handler);
	}

	public void addWriteListener(CommandHandler handler) {
		writeListeners.add(handler);
	}

	public void addExceptionListener(CommandHandler handler) {
		exceptionListeners.add(handler);
	}
}
