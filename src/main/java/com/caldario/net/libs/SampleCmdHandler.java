/*
 * Relays socket events to a SocketCallback and does nothing while no callback is set. init
 * registers the handler for all four event lists. Exceptions from onCommand are passed to onError,
 * while exceptions from onWriteComplete are dropped.
 */
package com.caldario.net.libs;

import org.jboss.netty.channel.ExceptionEvent;

import com.caldario.net.libs.packet.Packet;

public class SampleCmdHandler implements CommandHandler {
	protected int cmd;
	protected SocketCallback callback;
	protected Object tag;

	public SampleCmdHandler(int cmd) {
		this.cmd = cmd;
	}

	@Override
	public void init(SocketHandler handler) {
		handler.addConnectListener(this);
		handler.addExceptionListener(this);
		handler.addWriteListener(this);
		handler.addDisconnectListener(this);
	}

	public int getCmd() {
		return cmd;
	}

	@Override
	public void setCallback(SocketCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSocketConnect(SocketHandler socketHandler) {
		if (null != callback) {
			callback.onConnect(socketHandler);
		}
	}

	@Override
	public void onSocketClose(SocketHandler socketHandler) {
		if (null != callback) {
			callback.onClose(socketHandler);
		}
	}

	@Override
	public void onWriteComplete(SocketHandler socketHandler, long writtenBytes) {
		if (null != callback) {
			try {
				callback.onWriteComplete(socketHandler, writtenBytes, tag);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onSocketException(SocketHandler socketHandler, ExceptionEvent e) {
		if (null != callback) {
			callback.onError(new Exception(e.getCause()), tag);
		}
	}

	@Override
	public int handleCommand(SocketHandler socketHandler, Packet packet) {
		if (null != callback) {
			try {
				// Passes 0 as the command number and the tag given by ConnectionManager.
				callback.onCommand(0, packet, tag);
			} catch (Exception e) {
				callback.onError(e, tag);
			}
		}
		return 0;
	}

	@Override
	public void setTag(Object tag) {
		this.tag = tag;
	}
}
