/*
 * Off the UI thread, stores the logged-in user's id and turns on auto login under keys prefixed
 * with the package name, then saves the UserInfo record.
 */
package com.caldario.sspoken.ui;

import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.db.UserInfoDao;
import com.caldario.sspoken.datetime.AudioPaths;

class SaveLoginUserThread extends Thread {
    final LoginActivity activity;

    private final UserInfo userInfo;

	SaveLoginUserThread(LoginActivity activity, UserInfo loginUserInfo) {
		this.activity = activity;
		this.userInfo = loginUserInfo;
	}

	@Override
	public void run() {


		AudioPaths.putLong(activity.getPackageName()+"_USER_ID", userInfo.getUserId());
		AudioPaths.putBoolean(activity.getPackageName()+"_AUTO_LOGIN", true);
		UserInfoDao.save(userInfo);
		
	}
    
}
