/*
 * Per-connection state in ConnectionManager.connections: the connect future, the params that key
 * it, and a connected flag that findContext sets.
 */
package com.caldario.net.libs;

import org.jboss.netty.channel.ChannelFuture;

class ConnectContext {
	final ConnectionManager manager;
	public ChannelFuture future;
	public boolean connected;
	public ConnectParams params;

	ConnectContext(ConnectionManager manager) {
		this.manager = manager;
		connected = false;
	}
}
