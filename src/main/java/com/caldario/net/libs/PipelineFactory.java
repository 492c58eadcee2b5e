package com.caldario.net.libs;

import b.b.a.c.aa;
import b.b.a.c.t;
import b.b.a.c.v;

class PipelineFactory implements v {
	final ConnectionManager manager;

	PipelineFactory(ConnectionManager manager) {
		this.manager = manager;
	}

	@Override
	public t a() {
		t pipeline = aa.a();

		pipeline.a("nettaoEncoder", new PacketEncoder());
		pipeline.a("nettaoDecoder", new PacketDecoder(20480, 0, 4, -4, 0));
		pipeline.a("nettaoHandler", new SocketHandler());

		return pipeline;
	}
}
