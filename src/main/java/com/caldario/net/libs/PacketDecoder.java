package com.caldario.net.libs;

import b.b.a.b.d;
import b.b.a.c.f;
import b.b.a.c.r;

import com.caldario.net.libs.packet.Packet;

public class PacketDecoder extends b.b.a.d.a.a.c {
	public PacketDecoder(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength, int lengthAdjustment, int pos) {
		super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, pos);
	}

	@Override
	protected Object a(r ctx, f channel, d buffer) throws b.b.a.d.a.a.a_2 {
		d o = (d) super.a(ctx, channel, buffer);
		Packet pkg = null;
		if (o != null) {
			o.f();
			pkg = new Packet();
			pkg.decode(o.i());
		}
		return pkg;
	}

	@Override
	protected Object b(r ctx, f channel, d buffer) throws b.b.a.d.a.a.a_2 {
		return a(ctx, channel, buffer);
	}
}
