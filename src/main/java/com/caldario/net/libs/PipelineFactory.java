/*
 * Builds a fresh pipeline for each channel: the encoder for outbound packets, then the
 * length-based decoder, then a new SocketHandler, so every channel has its own listeners and
 * registry.
 */
package com.caldario.net.libs;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;

class PipelineFactory implements ChannelPipelineFactory {
	final ConnectionManager manager;

	PipelineFactory(ConnectionManager manager) {
		this.manager = manager;
	}

	@Override
	public ChannelPipeline getPipeline() {
		ChannelPipeline pipeline = Channels.pipeline();

		pipeline.addLast("nettaoEncoder", new PacketEncoder());
		// Frames up to 20480 bytes, with a 4-byte length at offset 0 that includes itself.
		pipeline.addLast("nettaoDecoder", new PacketDecoder(20480, 0, 4, -4, 0));
		pipeline.addLast("nettaoHandler", new SocketHandler());

		return pipeline;
	}
}
