/*
 * Checks once, 6 seconds after it is scheduled. After 6000 ms without activity it closes the
 * connection and reports a ConnectException. While the timer stays attached and retryCount is at
 * most 3, it schedules the next check.
 */
package com.caldario.fileupload;

import com.caldario.net.libs.ConnectionManager;

import java.net.ConnectException;
import java.util.TimerTask;

class UploadTimeoutTask extends TimerTask {
	final UploadTimer timer;
	UploadTimeoutTask(UploadTimer uploadTimer) {
		super();
		timer = uploadTimer;
	}

	@Override
	public void run() {
		synchronized (timer.lock) {
			if (System.currentTimeMillis() - timer.lastActiveTime >= 6000L && timer.task != null && timer.timer != null) {
				ConnectionManager.getInstance().close(timer.task.connectParams);
				timer.manager.handleException(new ConnectException("server not response"), timer.task);
			}
			if ((timer.timer != null) && (timer.task != null) && (timer.task.retryCount <= 3)){
				timer.timer.schedule(new UploadTimeoutTask(this.timer), 6000L);
			}
		}
	}
}
