/*
 * Handles the lookup reply for LoginActivity. Every outcome clears activity.request first. Errors
 * and empty results show a message and dismiss loading. One matching account fills currentUser and
 * calls doLogin with the kept password; several fill the user list. Loading stays visible in those
 * last two cases.
 */
package com.caldario.sspoken.ui;

import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.LoginInfo;
import com.caldario.sspoken.datetime.CommonUtils;

import java.util.List;

/**
 * Answers the common/login lookup of the typed name. Of the accounts with the app's role, a single
 * one logs in at once and several are listed to choose from; none shows a message.
 */
class UserLookupCallback extends HttpCallback {
    final LoginActivity activity;
    /**
     * Kept only to pass to doLogin once a single account is found.
     */
    private final String password;

    UserLookupCallback(LoginActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onFailed(int errorCode) {
        // The message comes from the error code; request is cleared and loading dismissed, just as
        // for an error reply.
        CommonUtils.showMessage(activity, errorCode);
        activity.request = null;
        activity.dismissLoading();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result, int errorCode, String content) {
        activity.request = null;
        if (errorCode != 0) {
            // The codes of WelcomeLoginCallback: 203 wrong password, 204 no such account.
            if (errorCode == 203) {
                activity.showMessage(StringResources.login_passwd_error);
            } else if (errorCode == 204) {
                activity.showMessage(StringResources.login_users_faile);
            } else {
                activity.showMessage(StringResources.login_failure);
            }
            activity.dismissLoading();
            return;
        }
        List<LoginInfo> users = (List<LoginInfo>) result;
        List<LoginInfo> filtered = activity.filterUsersByRole(users, activity.getRoleFilter());
        // Example: three accounts with none in the app's role give a role message, while zero
        // accounts give login_no_person.
        if (filtered == null || filtered.isEmpty()) {
            if (users == null || users.isEmpty()) {
                activity.showMessage(StringResources.login_no_person);
            } else if (activity.getRoleFilter() == 1) {
                activity.showMessage(StringResources.login_error_role_theacher);
            } else {
                activity.showMessage(StringResources.login_error_role_student);
            }
            activity.dismissLoading();
        } else if (filtered.size() == 1) {
            LoginInfo loginInfo = filtered.get(0);
            // currentUser gets the id and role before doLogin, so both are set when the login
            // runs.
            activity.currentUser.setUserId(loginInfo.getUserId());
            activity.currentUser.setRole(loginInfo.getRole());
            activity.doLogin(loginInfo.getUserId(), password, loginInfo.getRole());
        } else {
            // The user picks one (LoginRoleCheckListener) and presses login again.
            activity.populateUserList(filtered);
        }
    }
}
