/*
 * Handles the login reply on the welcome screen from its raw body. A ret of 0 with a non-empty
 * data string is parsed into a LoginInfo, and a UserInfo is created on the activity if it has
 * none. Login then goes through loginWithRole, unless a different saved account exists, in which
 * case a dialog lets the user keep that account or switch. A nonzero ret is dispatched on errcode.
 * JSON errors are logged and leave the screen as it is, and network failures are only logged.
 */
package com.caldario.sspoken.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.widget.CWDialog;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.LoginInfo;
import com.caldario.sspoken.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class WelcomeLoginCallback extends HttpCallback {


    final WelcomeActivity activity;

    WelcomeLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Structured results are ignored; only the raw body passed to onResponseBody is processed.
     */
    @Override
    public void onResult(Object dataEntity, int responseCode, String errorMessage) {
    }

    @Override
    public void onResponseBody(String result) {
        Logger.debug("WelcomeActivity", "result=" + result);
        try {
            Gson gson = new Gson();
            // new JSONObject throws JSONException for a body that is not a JSON object, which ends
            // in the catch below.
            JSONObject dataJson = new JSONObject(result);
            if (dataJson.has("ret")) {
                int ret = dataJson.getInt("ret");
                Logger.debug("WelcomeActivity", "ret=" + ret);
                if (ret == 0) {
                    if (dataJson.has("data")) {
                        String data = dataJson
                                .getString("data");
                        Logger.debug("WelcomeActivity", "data=" + data);
                        // An empty data string is treated like a missing one, and nothing further
                        // happens.
                        if (data != null && !"".equals(data)) {
                            LoginInfo info = gson.fromJson(data, LoginInfo.class);
                            Logger.debug("WelcomeActivity", "info=" + info);
                            // A UserInfo already set on the activity is kept and reused.
                            if (activity.userInfo == null) {
                                activity.userInfo = new UserInfo();
                            }

                            // The switch check runs only when an account is saved or auto login is
                            // on; with savedUserId 0 and autoLogin false, login goes ahead
                            // directly.
                            if (activity.savedUserId != 0 || activity.autoLogin) {
                                Logger.debug("WelcomeActivity", "mUserId="
                                        + activity.savedUserId + " userId=" + activity.userId);
                                // For example, savedUserId 42 with userId 42 logs in directly,
                                // while savedUserId 42 with userId 7 shows the switch dialog.
                                if (activity.savedUserId == activity.userId) {
                                    activity.loginWithRole(activity.userId,
                                            activity.password, activity.role);
                                } else {
                                    // another account is stored: ask before switching
                                    activity.switchDialog = new CWDialog(activity);
                                    activity.switchDialog.setTitle(StringResources.warm_prompt);
                                    activity.switchDialog.setContentRes(StringResources.operate_message);
                                    // The ok slot carries SwitchCancelListener, which closes the
                                    // screen, and the cancel slot carries SwitchConfirmListener,
                                    // which logs in. Both receive this callback so they can reach
                                    // the activity's fields when pressed.
                                    activity.switchDialog.setOkButton(
                                            StringResources.operate_not_swith, new SwitchCancelListener(this));
                                    activity.switchDialog.setCancelButton(
                                            StringResources.operate_swith, new SwitchConfirmListener(this));
                                    activity.switchDialog.show();
                                }
                            } else {
                                activity.loginWithRole(activity.userId,
                                        activity.password, activity.role);
                            }
                        }
                    }
                } else {
                    if (dataJson.has("errcode")) {
                        int errorCode = dataJson
                                .getInt("errcode");
                        Logger.debug("WelcomeActivity", "errorCode=" + errorCode);
                        // 201 and 202 open the guide screen; 203 and 204 toast and close.
                        // Other codes, or a missing errcode, leave the screen as is.
                        switch (errorCode) {
                            case 201:
                            case 202:
                                // The guide screen is started before this activity finishes.
                                Intent intent = activity.createGuideIntent();
                                activity.startWithBack(intent, -1);
                                activity.finish();
                                break;
                            case 203:
                                CaldarioToast.makeAlertSquareRes(activity.context,
                                        StringResources.login_passwd_error)
                                        .show();
                                activity.finish();
                                break;
                            case 204:
                                CaldarioToast.makeAlertSquareRes(activity.context,
                                        StringResources.login_users_faile).show();
                                activity.finish();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error("WelcomeActivity", e.getMessage());
        }
    }

    @Override
    public void onFailed(int errorType) {
        // A failed request is only logged; the screen shows nothing and no retry is made here.
        Logger.debug("WelcomeActivity", "errorType=" + errorType);
    }
}
