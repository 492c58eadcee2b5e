package com.caldario.net.libs;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

import com.caldario.net.libs.packet.Packet;

public class PacketDecoder extends LengthFieldBasedFrameDecoder {
	public PacketDecoder(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength, int lengthAdjustment, int pos) {
		super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, pos);
	}

	@Override
	protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception {
		ChannelBuffer o = (ChannelBuffer) super.decode(ctx, channel, buffer);
		Packet pkg = null;
		if (o != null) {
			o.readInt();
			pkg = new Packet();
			pkg.decode(o.toByteBuffer());
		}
		return pkg;
	}

	@Override
	protected Object decodeLast(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception {
		return decode(ctx, channel, buffer);
	}
}
