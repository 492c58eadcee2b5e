package com.caldario.net.libs;

import b.b.a.c.r;

import com.caldario.net.libs.packet.Packet;

public class PacketEncoder extends b.b.a.d.a.a.d {
	public PacketEncoder() {
		super(4, true);
	}

	@Override
	protected Object a(r ctx, b.b.a.c.f channel, Object msg) {
		b.b.a.b.d buffer = b.b.a.b.f.a(channel.j().a());
		byte[] data = ((Packet) msg).encode();
		buffer.a(data);
		return super.a(ctx, channel, buffer);
	}
}
