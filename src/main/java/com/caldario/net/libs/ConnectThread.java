/*
 * Makes or reuses a connection and writes one packet on it. While holding the connections lock, it
 * either takes the future of an existing context for the same params or starts a new connect and
 * registers its context. Outside the lock, it waits for the connect attempt to finish and writes
 * the packet to the channel.
 */
package com.caldario.net.libs;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;

import com.caldario.net.libs.packet.Packet;

import java.net.InetSocketAddress;

class ConnectThread extends Thread {
	final ConnectionManager manager;
	private ConnectParams params;
	private Packet packet;

	public ConnectThread(ConnectionManager manager, ConnectParams params, Packet packet) {
		super();
		this.manager = manager;
		this.params = params;
		this.packet = packet;
	}

	@Override
	public void run() {
		ChannelFuture future = null;
		synchronized (manager.connections) {
			if (manager.connections.containsKey(params)) {
				ConnectContext ctx = manager.connections.get(params);
				if (ctx.connected) {
					System.err.println("ConnectThread::run|sendContext exist.");
				}
				// Connected or still connecting, the packet goes on the existing channel.
				future = ctx.future;
			} else {
				ConnectContext ctx = new ConnectContext(this.manager);
				String host = params.host;
				// A host without a colon ends the thread without connecting, and the packet is
				// dropped.
				if (host == null || host.indexOf(":") == -1) {
					System.out.println("");
					return;
				}

				String[] hostAndPort = host.split(":");
				// "host:9000" splits into the name and port 9000. Any parts after the second are
				// ignored, and a non-numeric port throws NumberFormatException.
				InetSocketAddress addr = new InetSocketAddress(hostAndPort[0], Integer.parseInt(hostAndPort[1]));

				ctx.params = params;

				future = ConnectionManager.bootstrap.connect(addr);
				ctx.future = future;

				// Registered while still locked, so a concurrent send with the same params finds
				// this context instead of connecting again.
				manager.connections.put(params, ctx);
			}

		}

		if (future != null) {
			// Waiting happens outside the lock so other senders are not held up.
			Channel session = future.awaitUninterruptibly().getChannel();
			if (session != null) {
				session.write(packet);
			} else {
				System.err.println("ConnectThread::run|channel==null");
			}
		}
	}
}
