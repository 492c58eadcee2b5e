/*
 * Records one task's last activity: refresh stamps it and creates the Timer on first use, and stop
 * cancels it. Every instance locks the same interned string literal, so the checks and stops of
 * all tasks run one at a time.
 */
package com.caldario.fileupload;

import java.util.Timer;

class UploadTimer {
	Timer timer;
	UploadTask task;
	final FileUploadManager manager;
	Object lock;
	long lastActiveTime;

	public UploadTimer(FileUploadManager fileUploadManager, UploadTask uploadTask) {
		manager=fileUploadManager;
		this.lock = "SYN_TAG";
		this.task = uploadTask;
	}

	private void startTimer() {
		this.timer = new Timer();
		this.timer.schedule(new UploadTimeoutTask(this), 6000L);
	}

	public void refresh() {
		this.lastActiveTime = System.currentTimeMillis();
		if (this.timer == null)
			startTimer();
	}

	public void stop() {
		synchronized (this.lock) {
			if (this.timer != null) {
				this.timer.cancel();
				this.timer.purge();
				this.timer = null;
			}
			return;
		}
	}
}
