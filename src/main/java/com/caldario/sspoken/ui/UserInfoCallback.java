/*
 * Handles the user info reply on the main screen; both callbacks clear activity.request. A failure
 * shows the error message. On response code 0, only the avatar is copied from the returned
 * UserInfo into the locally held one, which is then set on the app and saved through UserInfoDao.
 * Nonzero codes change nothing.
 */
package com.caldario.sspoken.ui;

import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.db.UserInfoDao;
import com.caldario.sspoken.datetime.CommonUtils;

class UserInfoCallback extends HttpCallback {


    final MainActivity activity;
    private final UserInfo userInfo;

    UserInfoCallback(MainActivity activity,  UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onFailed(int errorType) {
        CommonUtils.showMessage(activity, errorType);
        activity.request = null;
    }

    @Override
    public void onResult(Object dataEntity, int responseCode, String errorMessage) {
        activity.request = null;
        if (responseCode == 0) {
            UserInfo info = (UserInfo) dataEntity;
            userInfo.setAvatar(info.getAvatar());
            activity.app.setUserInfo(userInfo);
            UserInfoDao.save(userInfo);
        }
    }
}
