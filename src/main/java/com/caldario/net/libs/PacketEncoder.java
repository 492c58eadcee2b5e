/*
 * Serialises each outbound Packet and prepends a 4-byte length that includes itself, matching the
 * decoder's -4 adjustment. An 8-byte packet goes out with a length field of 12.
 */
package com.caldario.net.libs;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.LengthFieldPrepender;

import com.caldario.net.libs.packet.Packet;

public class PacketEncoder extends LengthFieldPrepender {
	public PacketEncoder() {
		super(4, true);
	}

	@Override
	protected Object encode(ChannelHandlerContext ctx, Channel channel, Object msg) throws Exception {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer(channel.getConfig().getBufferFactory());
		// Copies the whole backing array of the encoded buffer.
		byte[] data = ((Packet) msg).encode().array();
		buffer.writeBytes(data);
		return super.encode(ctx, channel, buffer);
	}
}
