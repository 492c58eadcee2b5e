/*
 * Persists a user off the UI thread. It writes the id and an auto-login flag under keys prefixed
 * with the package name, then saves the UserInfo record, just as SaveLoginUserThread does after
 * login.
 */
package com.caldario.sspoken.ui;

import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.db.UserInfoDao;
import com.caldario.sspoken.datetime.AudioPaths;

class WelcomeSaveUserThread extends Thread {
    final WelcomeActivity activity;
    private final UserInfo userInfo;

	WelcomeSaveUserThread(WelcomeActivity activity, UserInfo userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
    }

    @Override
    public void run() {
        AudioPaths.putLong(activity.getPackageName() + "_USER_ID",
                userInfo.getUserId());
        AudioPaths.putBoolean(activity.getPackageName() + "_AUTO_LOGIN", true);
        UserInfoDao.save(userInfo);
    }
}
