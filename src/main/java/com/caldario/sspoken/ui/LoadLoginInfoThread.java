/*
 * Reads all saved users into the activity's historyUsers off the UI thread, then posts
 * UpdateLoginViewTask to build the user list on the UI thread.
 */
package com.caldario.sspoken.ui;

import com.caldario.sspoken.db.UserInfoDao;

class LoadLoginInfoThread extends Thread {
    final LoginActivity activity;

	LoadLoginInfoThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
        activity.historyUsers = UserInfoDao.findAll();
        activity.runOnUiThread(new UpdateLoginViewTask(this));
	}

}
