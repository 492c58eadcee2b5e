/*
 * Lazily created single instance holding one static Netty client bootstrap, one SendThread and a
 * map from each ConnectParams object to its connection state. send queues packets for connected
 * entries on the SendThread; any other case is left to a ConnectThread. SocketHandler calls back
 * when a channel connects, which marks the entry connected and installs its command handlers. It
 * also calls back on close, which removes the entry.
 */
package com.caldario.net.libs;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

import com.caldario.net.libs.packet.Packet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

public class ConnectionManager {
	private static ConnectionManager instance;
	/**
	 * Built in the constructor and read by ConnectThread to open connections.
	 */
	static ClientBootstrap bootstrap;
	private SendThread sendThread;

	// Data
	Map<ConnectParams, ConnectContext> connections = new HashMap<ConnectParams, ConnectContext>();

	private ConnectionManager() {
		initBootstrap();
	}

	public static ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	public void send(Packet packet, ConnectParams connectParams) {
		synchronized (connections) {
			if (connections.containsKey(connectParams)) {
				ConnectContext context = connections.get(connectParams);
				if (context.connected) {
					SendTask sendTask = new SendTask(this);
					sendTask.context = context;
					sendTask.packet = packet;
					// put blocks while 64 tasks wait, and the connections lock stays held
					// meanwhile.
					sendThread.enqueue(sendTask);
				} else {
					System.err.println("SocketCommend::sendPkg|context is not connected");
					// Sent by its own thread once the pending connection is made.
					new ConnectThread(this, connectParams, packet).start();
				}
				return;
			}

			new ConnectThread(this, connectParams, packet).start();
		}
		// Gives a newly started ConnectThread a chance to run.
		Thread.yield();
	}

	/**
	 * Only closes the channel. The map entry is removed later, when SocketHandler.channelClosed
	 * reaches onChannelClosed.
	 */
	public void close(ConnectParams params) {
		ConnectContext context = connections.get(params);
		if (context != null && context.future.getChannel() != null) {
			context.future.getChannel().close();
		}
	}

	/**
	 * findContext marks the context connected as a side effect. The handlers are then built from
	 * that context's params.
	 */
	public void onChannelConnected(ChannelFuture future) {
		ConnectContext context = findContext(future);
		// Each channel has its own SocketHandler, because PipelineFactory makes a new one per
		// pipeline.
		SocketHandler handler = future.getChannel().getPipeline().get(SocketHandler.class);

		bindHandlers(handler, context.params);
	}

	public void onChannelClosed(ChannelFuture future) {
		ConnectContext context = findContext(future);
		synchronized (connections) {
			connections.remove(context.params);
			// The caller's own settings stay whole, so a later send with them connects anew.
			context.params = null;
			future.getChannel().getCloseFuture().awaitUninterruptibly();
		}
	}

	/**
	 * Creates one handler per command id in params.handlerClasses, gives it the callback and tag,
	 * and registers it. setRegistry then runs init on every one.
	 */
	private void bindHandlers(SocketHandler handler, ConnectParams params) {

		HandlerRegistry registry = new HandlerRegistry();
		Iterator<Integer> it = params.handlerClasses.keySet().iterator();
		while (it.hasNext()) {
			int cmd = it.next();
			CommandHandler ch = registry.create(cmd, params.handlerClasses.get(cmd).getName());
			ch.setCallback(params.callback);
			ch.setTag(params.tag);
			registry.register(cmd, ch);
		}

		handler.setRegistry(registry);
	}

	/**
	 * Linear search that matches by channel identity. Any context it finds is set connected,
	 * including when onChannelClosed calls it.
	 */
	private ConnectContext findContext(ChannelFuture future) {
		synchronized (connections) {
			for (ConnectContext ctx : connections.values()) {
				if (ctx.future.getChannel() == future.getChannel()) {
					ctx.connected = true;
					return ctx;
				}
			}
		}
		return null;
	}

	private void initBootstrap() {
		// Boss and worker threads come from cached pools, with 16 NIO workers.
		bootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool(), 16));
		bootstrap.setOption("tcpNoDelay", true);
		bootstrap.setOption("keepAlive", true);
		bootstrap.setPipelineFactory(new PipelineFactory(this));

		// Send thread
		sendThread = new SendThread(this);
		// The single sender thread lives as long as the manager.
		sendThread.start();
	}
}
