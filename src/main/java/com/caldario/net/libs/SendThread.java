/*
 * Single consumer of a bounded queue of 64 write tasks fed by ConnectionManager.send. It writes
 * each packet to its context's channel. enqueue blocks while the queue is full.
 */
package com.caldario.net.libs;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class SendThread extends Thread {
	final ConnectionManager manager;
	BlockingQueue<SendTask> queue;
	private boolean running = true;

	SendThread(ConnectionManager manager) {
		super();
		this.manager = manager;
		queue = new LinkedBlockingQueue<SendTask>(64);
	}

	final void enqueue(SendTask sendTask) {
		try {
			queue.put(sendTask);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		// Tasks queued before the thread began running are discarded.
		queue.clear();

		while (true) {
			SendTask sendTask;
			try {
				sendTask = queue.take();
			} catch (InterruptedException e) {
				e.printStackTrace();
				// An interrupt only retries the wait.
				continue;
			}

			if (!running) {
				break;
			}

			sendTask.context.future.getChannel().write(sendTask.packet);
		}
	}
}
