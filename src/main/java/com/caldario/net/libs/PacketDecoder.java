/*
 * Splits the inbound byte stream into frames and turns each frame into a Packet. With the
 * arguments from PipelineFactory (20480, 0, 4, -4, 0), the 4-byte length at offset 0 counts itself
 * and nothing is stripped. A length of 12 therefore gives a 12-byte frame with 8 bytes of payload.
 * Longer frames are rejected by the superclass.
 */
package com.caldario.net.libs;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

import com.caldario.net.libs.packet.Packet;

public class PacketDecoder extends LengthFieldBasedFrameDecoder {
	public PacketDecoder(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength, int lengthAdjustment, int initialBytesToStrip) {
		super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, initialBytesToStrip);
	}

	@Override
	protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception {
		ChannelBuffer frame = (ChannelBuffer) super.decode(ctx, channel, buffer);
		Packet pkg = null;
		if (frame != null) {
			// Skips the length field, which the frame still holds because no bytes are stripped.
			frame.readInt();
			pkg = new Packet();
			pkg.decode(frame.toByteBuffer());
		}
		// null tells Netty that no complete frame has arrived yet.
		return pkg;
	}

	@Override
	protected Object decodeLast(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception {
		return decode(ctx, channel, buffer);
	}
}
