/*
 * Handles the token reply in the login flow. A body with an errcode field is an error: two codes
 * show the account/password message, and every code dismisses the loading view. Otherwise the body
 * is parsed into a UserToken and filled with a client id chosen by role filter, the local IP,
 * OAuth version and scope. It is then stored on currentUser and as AsyncHttpRequest's shared
 * token, and fetchUserInfo continues the login.
 */
package com.caldario.sspoken.ui;

import com.google.gson.Gson;
import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.UserToken;
import com.caldario.sspoken.datetime.AudioPaths;
import com.caldario.sspoken.datetime.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTokenCallback extends HttpCallback {
    final LoginActivity activity;

    LoginTokenCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode) {
        CommonUtils.showMessage(activity, errorCode);
        activity.request = null;
        activity.dismissLoading();
    }

    @Override
    public void onResponseBody(String result) {
        activity.request = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
        if(jsonObject.has("errcode")){
        int errCode = jsonObject.getInt("errcode");
        switch (errCode) {
            case 110006:
            case 110007:
                activity.showMessage(StringResources.login_error_acount_pwd);
                break;


        }
            // Loading is only dismissed on this error branch; on success it stays up while
            // fetchUserInfo runs.
            activity.dismissLoading();
        }else{
            Gson gson = new Gson();
            UserToken userToken = gson.fromJson(result, UserToken.class);
            if (activity.getRoleFilter() == 1)
            userToken.setClientId("CLIENT_ID_PLACEHOLDER_1");
            else {
                userToken.setClientId("CLIENT_ID_PLACEHOLDER_2");
            }
            userToken.setClientIp(AudioPaths.getLocalIpAddress());
            userToken.setOauthVersion("2.a");
            userToken.setScope("all");
            activity.currentUser.setToken(userToken);
            AsyncHttpRequest.setToken(userToken);
            activity.fetchUserInfo();
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
