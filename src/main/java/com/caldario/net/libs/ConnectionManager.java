package com.caldario.net.libs;

import b.b.a.c.a.a.t;
import b.b.a.c.l;

import com.caldario.net.libs.packet.Packet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

public class ConnectionManager {
	private static ConnectionManager instance;
	static b.b.a.a.b_2 bootstrap;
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
					sendThread.enqueue(sendTask);
				} else {
					System.err.println("SocketCommend::sendPkg|context is not connected");
				}
				return;
			}

			new ConnectThread(this, connectParams, packet).start();
		}
		ConnectThread.yield();
	}

	public void close(ConnectParams params) {
		ConnectContext context = connections.get(params);
		if (context != null && context.channel.c() != null) {
			context.channel.c().g();
		}
	}

	public void onChannelConnected(l channelStateEvent) {
		ConnectContext context = findContext(channelStateEvent);
		SocketHandler handler = channelStateEvent.c().c().a(SocketHandler.class);

		bindHandlers(handler, context.params);
	}

	public void onChannelClosed(l channelStateEvent) {
		ConnectContext context = findContext(channelStateEvent);
		synchronized (connections) {
			connections.remove(context.params);
			context.params.clear();
			channelStateEvent.c().h().f();
		}
	}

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

	private ConnectContext findContext(l channelStateEvent) {
		synchronized (connections) {
			for (ConnectContext ctx : connections.values()) {
				if (ctx.channel.c() == channelStateEvent.c()) {
					ctx.connected = true;
					return ctx;
				}
			}
		}
		return null;
	}

	private void initBootstrap() {
		bootstrap = new b.b.a.a.b_2(new t(Executors.newCachedThreadPool(), Executors.newCachedThreadPool(), 16));
		bootstrap.a("tcpNoDelay", true);
		bootstrap.a("keepAlive", true);
		bootstrap.a(new PipelineFactory(this));

		// Send thread
		sendThread = new SendThread(this);
		sendThread.start();
	}
}
