/*
 * One queued write: the packet and the connection context whose channel carries it.
 */
package com.caldario.net.libs;

import com.caldario.net.libs.packet.Packet;

class SendTask {
	final ConnectionManager manager;
	public ConnectContext context;
	public Packet packet;

	SendTask(ConnectionManager manager) {
		this.manager = manager;
	}
}
