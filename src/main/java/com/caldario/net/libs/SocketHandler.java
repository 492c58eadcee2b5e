/*
 * Last upstream stage of each channel. It dispatches decoded Packets by command id to the map
 * installed by setRegistry, and it relays connect, disconnect, write and exception events to
 * listener lists that handlers fill in their init. It also reports connect and close to the
 * ConnectionManager instance. setRegistry runs from onChannelConnected, at the end of
 * channelConnected.
 */
package com.caldario.net.libs;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.WriteCompletionEvent;

import com.caldario.net.libs.packet.Packet;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class SocketHandler extends SimpleChannelUpstreamHandler {
	private Channel session;
	private Map<Integer, CommandHandler> commandHandlers;
	/**
	 * Vectors, so adds and iteration are synchronised. Each starts with capacity 8 and grows by 8.
	 */
	private Vector<CommandHandler> connectListeners = new Vector<CommandHandler>(8, 8);
	private Vector<CommandHandler> disconnectListeners = new Vector<CommandHandler>(8, 8);
	private Vector<CommandHandler> writeListeners = new Vector<CommandHandler>(8, 8);
	private Vector<CommandHandler> exceptionListeners = new Vector<CommandHandler>(8, 8);

	public SocketHandler() {
	}

	public void setRegistry(HandlerRegistry handlerRegistry) {
		// Keeps the registry's live map, and fills the listener lists through each handler's init.
		commandHandlers = handlerRegistry.initAll(this);
	}

	// connect。。。。。。。。。。。。。。。。
	@Override
	public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) {
		System.out.println("SocketHandler::channelConnected|" + this);
		session = ctx.getChannel();
		// Runs before onChannelConnected installs the registry below, so handlers that join during
		// that call are not in this list for this connect.
		Iterator<CommandHandler> it = connectListeners.iterator();
		while (it.hasNext()) {
			CommandHandler handler = it.next();
			handler.onSocketConnect(this);
		}

		ConnectionManager.getInstance().onChannelConnected(e.getFuture());
	}

	// 断开
	@Override
	public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) {
		System.out.println("SocketHandler::channelDisconnected");
		Iterator<CommandHandler> it = disconnectListeners.iterator();
		while (it.hasNext()) {
			CommandHandler handler = it.next();
			handler.onSocketClose(this);
		}
		session = null;
	}

	@Override
	public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
		System.out.println("SocketHandler::channelClosed");
		// Removes the channel's entry so a later send connects anew.
		ConnectionManager.getInstance().onChannelClosed(e.getFuture());
	}

	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
		Packet packet = (Packet) e.getMessage();
		int cmdId = packet.getHead().getCmd();
		// Packets whose command id has no handler are ignored.
		CommandHandler commandHandler = commandHandlers.get(cmdId);
		if (null != commandHandler) {
			commandHandler.handleCommand(this, packet);
		}
	}

	@Override
	public void writeComplete(ChannelHandlerContext ctx, WriteCompletionEvent e) {
		Iterator<CommandHandler> it = writeListeners.iterator();
		while (it.hasNext()) {
			CommandHandler handler = it.next();
			handler.onWriteComplete(this, e.getWrittenAmount());
		}
	}

	@Override
	public void channelInterestChanged(ChannelHandlerContext ctx, ChannelStateEvent e) {
		System.out.println("SocketHandler::channelInterestChanged");
	}

	// 错
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent exceptionEvent) {
		Iterator<CommandHandler> it = exceptionListeners.iterator();
		while (it.hasNext()) {
			CommandHandler handler = it.next();
			handler.onSocketException(this, exceptionEvent);
		}

		System.err.println("SocketHandler::exceptionCaught|Unexpected exception from downstream|");
		exceptionEvent.getCause().printStackTrace();
		// Closing the channel leads to channelClosed and removal from the manager.
		exceptionEvent.getChannel().close();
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
