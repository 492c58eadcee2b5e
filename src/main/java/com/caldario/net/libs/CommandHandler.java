/*
 * Contract for per-command handlers. ConnectionManager.bindHandlers gives each one its callback
 * and tag. SocketHandler.setRegistry then calls init, where a handler may add itself to the
 * socket's event lists. After that, handleCommand receives packets whose command id matches.
 */
package com.caldario.net.libs;

import org.jboss.netty.channel.ExceptionEvent;

import com.caldario.net.libs.packet.Packet;

public interface CommandHandler {
	public void setCallback(SocketCallback callback);

	void init(SocketHandler socketHandler);

	void setTag(Object tag);

	int handleCommand(SocketHandler socketHandler, Packet packet);

	void onSocketConnect(SocketHandler socketHandler);

	void onSocketClose(SocketHandler socketHandler);

	void onWriteComplete(SocketHandler socketHandler, long writtenBytes);

	void onSocketException(SocketHandler socketHandler, ExceptionEvent exception);
}
