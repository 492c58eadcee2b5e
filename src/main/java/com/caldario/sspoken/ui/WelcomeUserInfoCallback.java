/*
 * Last step of the welcome login. On code 0, the returned UserInfo receives the school name and
 * id, password and role held by WelcomeActivity, and is passed to onLoginSuccess; any other code
 * shows a login failure toast. Both callbacks clear activity.request, and network failures show
 * the error message.
 */
package com.caldario.sspoken.ui;

import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.datetime.CommonUtils;

class WelcomeUserInfoCallback extends HttpCallback {


    final WelcomeActivity activity;

    WelcomeUserInfoCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorType) {
        CommonUtils.showMessage(activity.context, errorType);
        activity.request = null;
    }

    @Override
    public void onResult(Object result, int errorType, String errorMessage) {
        activity.request = null;
        // The second parameter, named errorType here, carries the response code, and 0 means
        // success.
        if (errorType == 0) {
            UserInfo info = (UserInfo) result;
            info.setSchoolName(activity.schoolName);
            info.setSchoolId(activity.schoolId);
            info.setPassword(activity.password);
            info.setRole(activity.role);
            activity.onLoginSuccess(info);
        } else {
            CaldarioToast.makeAlertSquareRes(activity.context,
                    StringResources.login_failure).show();
        }
    }
}
