/*
 * Handles the token reply on the welcome screen; both callbacks clear activity.request first. A
 * body with errcode 110006 or 110007 shows an account or password error toast, and other codes
 * pass silently. Otherwise Gson parses a UserToken, which is completed with client id, local IP,
 * OAuth version and scope. The token is then attached to the activity's UserInfo, which is created
 * if missing, and set as AsyncHttpRequest's token. Only after that is loadUserInfo called, so the
 * token is already in place when it runs.
 */
package com.caldario.sspoken.ui;

import com.google.gson.Gson;
import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.bean.UserToken;
import com.caldario.sspoken.datetime.AudioPaths;
import com.caldario.sspoken.datetime.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WelcomeTokenCallback extends HttpCallback {


    final WelcomeActivity activity;

    WelcomeTokenCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorType) {
        CommonUtils.showMessage(activity.context, errorType);
        activity.request = null;
    }

    @Override
    public void onResponseBody(String result) {
        activity.request = null;
        try {
            JSONObject tokenObject = new JSONObject(result);
            if (tokenObject.has("errcode")) {
                int errorCode = tokenObject
                        .getInt("errcode");
                // 110005 is not listed here, so that code falls through without a message.
                switch (errorCode) {
                    case 110006:
                    case 110007:
                        CaldarioToast.makeAlertSquareRes(activity.context,
                                StringResources.login_error_acount_pwd).show();
                        break;
                }
            } else {
                Gson gson = new Gson();
                UserToken token = gson.fromJson(result, UserToken.class);
                // getActivityFor 1 selects the first client id; any other value selects the
                // second.
                if (activity.getActivityFor() == 1) {
                    token.setClientId("YOUR_CLIENT_ID_A");
                } else {
                    token.setClientId("YOUR_CLIENT_ID_B");
                }
                token.setClientIp(AudioPaths
                        .getLocalIpAddress());
                token.setOauthVersion("2.a");
                token.setScope("all");

                if (activity.userInfo == null) {
                    activity.userInfo = new UserInfo();
                }

                activity.userInfo.setToken(token);
                AsyncHttpRequest.setToken(token);
                activity.loadUserInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
