/*
 * After a one-second pause, leaves the welcome screen. With a saved user id and auto login on, it
 * loads that user and opens the main screen; otherwise it opens login with the saved id passed
 * along.
 */
package com.caldario.sspoken.ui;

import android.content.Intent;
import android.os.SystemClock;

import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.db.UserInfoDao;

class WelcomeNavigateTask implements Runnable {
    final WelcomeActivity activity;

	WelcomeNavigateTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
        // SystemClock.sleep blocks the calling thread for the whole second.
        SystemClock.sleep(1000);
        Intent intent;
        if (activity.savedUserId != 0 && activity.autoLogin) {
            UserInfo user = UserInfoDao.findByUserId(activity.savedUserId);
            activity.saveUser(user);
            intent = activity.createMainIntent();
        } else {
            intent = activity.createLoginIntent();
            intent.putExtra("USER_ID", activity.savedUserId);
        }
        activity.startActivity(intent);
        activity.finish();
	}

}
