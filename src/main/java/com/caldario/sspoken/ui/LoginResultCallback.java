/*
 * Handles the user-info reply during login. Success hands the UserInfo to applyLoginInfo, a
 * nonzero errorCode shows the login failure message, and onFailed shows the message CommonUtils
 * picks for the code.
 */
package com.caldario.sspoken.ui;

import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.datetime.CommonUtils;

class LoginResultCallback extends HttpCallback {
    final LoginActivity activity;

	LoginResultCallback(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	/**
	 * request is cleared and loading dismissed on this path as well as in onResult.
	 */
	@Override
	public void onFailed(int errorCode) {
		CommonUtils.showMessage(activity, errorCode);
		activity.request = null;
		activity.dismissLoading();
	}

	@Override
	public void onResult(Object result, int errorCode, String content) {
		// request is cleared before either result branch runs.
		activity.request = null;
		if (errorCode == 0) {
			UserInfo userInfo = (UserInfo) result;
            activity.applyLoginInfo(userInfo);
		} else {
			activity.showMessage(StringResources.login_failure);
		}

		activity.dismissLoading();
	}
}
