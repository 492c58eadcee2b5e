package com.caldario.net.libs;

import b.b.a.c.l;

class ConnectContext {
	final ConnectionManager manager;
	public l channel;
	public boolean connected;
	public ConnectParams params;

	ConnectContext(ConnectionManager manager) {
		this.manager = manager;
		connected = false;
	}
}
