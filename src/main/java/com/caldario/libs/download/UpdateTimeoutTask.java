/*
 * Fires 5 seconds after a manual check. If the request is still pending and no outcome has
 * reported, it cancels the request, calls onFinish then onResult(-1), and marks the check handled.
 */
package com.caldario.libs.download;

import java.util.TimerTask;

class UpdateTimeoutTask extends TimerTask {

	final ApkUpdater updater;

	UpdateTimeoutTask(ApkUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		if (updater.request != null && !ApkUpdater.upgradeHandled) {
			updater.request.cancel(true);
			updater.request = null;
			if (updater.callback != null) {
				updater.callback.onFinish();
				updater.callback.onResult(-1);
			}
			synchronized (ApkUpdater.LOCK) {
				ApkUpdater.upgradeHandled = true;
			}
			Logger.info("debug", "更新取消");
		}
	}

}
