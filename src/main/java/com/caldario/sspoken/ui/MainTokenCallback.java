/*
 * Handles the token reply on the main screen; both callbacks clear activity.request. A body with
 * errcode 110005, 110006 or 110007 opens the password update dialog, and other error codes are
 * ignored. A body without errcode is parsed by Gson into a UserToken, completed with client id,
 * local IP, OAuth version and scope, and set as AsyncHttpRequest's token. When the activity holds
 * a user, the token is also attached to that user, stored on the app, saved through UserInfoDao
 * and then passed to loadUserInfo.
 */
package com.caldario.sspoken.ui;

import com.google.gson.Gson;
import com.caldario.libs.download.Logger;
import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.bean.UserToken;
import com.caldario.sspoken.db.UserInfoDao;
import com.caldario.sspoken.datetime.AudioPaths;
import com.caldario.sspoken.datetime.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MainTokenCallback extends HttpCallback {

    final MainActivity activity;

    MainTokenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorType) {
        CommonUtils.showMessage(activity, errorType);
        activity.request = null;
    }

    @Override
    public void onResponseBody(String result) {
        Logger.debug("MainActivity", "token response received");
        activity.request = null;
        try {
            JSONObject tokenObject = new JSONObject(result);
            if (tokenObject.has("errcode")) {
                int errorCode = tokenObject
                        .getInt("errcode");
                switch (errorCode) {
                    case 110005:
                    case 110006:
                    case 110007:
                        activity.showPasswordUpdateDialog();
                        break;
                }

            } else {
                Gson gson = new Gson();
                UserToken token = gson.fromJson(result, UserToken.class);
                // activityFor 1 picks the first client id; any other value, including 0, picks the
                // second.
                if (activity.activityFor == 1) {
                    token.setClientId("YOUR_CLIENT_ID_A");
                } else {
                    token.setClientId("YOUR_CLIENT_ID_B");
                }
                token.setClientIp(AudioPaths
                        .getLocalIpAddress());
                token.setOauthVersion("2.a");
                token.setScope("all");

                if (activity.userInfo != null) {
                    activity.userInfo.setToken(token);
                    activity.app.setUserInfo(activity.userInfo);
                    UserInfoDao.save(activity.userInfo);

                    activity.loadUserInfo(activity.userInfo);
                }
                // The global token is set even when userInfo is null, so later requests carry it
                // either way.
                AsyncHttpRequest.setToken(token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
