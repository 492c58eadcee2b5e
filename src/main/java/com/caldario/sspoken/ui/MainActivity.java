/*
 * Hosts the main sliding-menu screen. It swaps fragments by class-name tag, saves those tags
 * across recreation, checks for an app update and logs in again with a stored user. onCreate
 * removes restored fragments other than the last shown one, then runs the update check and, when
 * the application holds a user, a token request. activityFor selects student or teacher endpoints
 * and must be set before onCreate runs to affect the update URL. Exiting with back takes two
 * presses within 2000 ms.
 */
package com.caldario.sspoken.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.caldario.libs.download.ApkUpdater;
import com.caldario.libs.download.Logger;
import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.libs.widget.CWDialog;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.StyleResources;
import com.caldario.sspoken.application.LSBApplication;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.datetime.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MainActivity extends BaseSlidingActivity {
    /**
     * Holds the tags read back from saved state; onSaveInstanceState also reuses this field for
     * the array it writes.
     */
    private String[] saveKeys;
    /**
     * Tag of the fragment that switchFragment last showed, saved so that onCreate can keep that
     * one fragment.
     */
    private String curSaveKey;
    private Fragment currentFragment;
    /**
     * Tags of each fragment added through switchFragment, with no duplicates. The list is created
     * lazily, so it is null until the first switch or save.
     */
    private List<String> fragmentKeys;
    /**
     * 0 selects student URLs and ids. In loadServerConfig any other value selects teacher, while
     * loginWithPassword picks the teacher id only for 1.
     */
    int activityFor = 0;

    /**
     * Time of the first back press in the exit window; 0 means no press is pending.
     */
    long lastBackPressTime;
    private Handler handler = new Handler();

    AsyncHttpRequest request;
    UserInfo userInfo;

    LSBApplication app;
    private CWDialog dialog;

    public MainActivity() {
        super(StringResources.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlidingEnabled(true);
        setContentView(LayoutResources.activity_main);
        if (fragmentKeys != null) {
            fragmentKeys.clear();
        }
        Fragment temp = null;
        if (savedInstanceState != null) {
            saveKeys = savedInstanceState.getStringArray("SAVE_KEYS");
            curSaveKey = savedInstanceState.getString("CUR_SAVE_KEY");
        }
        // Each restored tag other than the current one gets its own removing transaction, so only
        // the last shown fragment survives recreation. Example: saved tags A, B, C with current B
        // removes A and C.
        if (saveKeys != null) {
            FragmentManager fm = getSupportFragmentManager();
            for (String tag : saveKeys) {
                if (!tag.equals(curSaveKey)) {
                    FragmentTransaction ft = fm.beginTransaction();
                    temp = fm.findFragmentByTag(tag);
                    Logger.debug("debug", "----temp1:" + temp + "     s:" + tag);
                    ft.remove(temp);
                    ft.commitAllowingStateLoss();
                }
            }
        }
        // Runs on each creation, using activityFor as it stands at that moment.
        loadServerConfig();
        app = (LSBApplication) getApplication();
        userInfo = app.getUserInfo();
        Logger.info("MainActivity", "mUserInfo=" + userInfo);
        // Only a user already held by the application triggers the silent re-login.
        if (userInfo != null) {
            loginWithPassword(userInfo.getUserId(), userInfo.getPassword());
        }

    }

    public void setActivityFor(int activityFor) {
        this.activityFor = activityFor;
    }

    private void loadServerConfig() {
        String url = null;
        // 加载网络配置
        Logger.info("MainActivity", "activityFor=" + activityFor);
        if (activityFor == 0) {
            url = UrlConfig.studentUpdateXmlUrl;
        } else {
            url = UrlConfig.teacherUpdateXmlUrl;
        }
        Logger.info("MainActivity", "url=" + url);
        ApkUpdater updater = new ApkUpdater(MainActivity.this, url, new MainActivityCallback(this));
        updater.checkUpdate(true);
    }

    /**
     * The dialog can't be cancelled, so confirming is the only way out; its listener clears the
     * password and leaves for the home screen.
     */
    final void showPasswordUpdateDialog() {
        dialog = new CWDialog(this);
        dialog.setTitle(StringResources.warm_prompt);
        dialog.setContentRes(StringResources.password_update);
        dialog.setCancelable(false);
        dialog.setOkButton(StringResources.confirm, new PasswordUpdateListener(this));
        dialog.show();
    }

    /**
     * Requests a password-grant token for the stored user while showing a loading indicator;
     * MainTokenCallback receives the parsed UserInfo.
     */
    private void loginWithPassword(long userId, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", UrlConfig.oauthTokenUrl);
        if (activityFor == 1) {
            params.put("client_id", "YOUR_CLIENT_ID_TEACHER");
        } else {
            params.put("client_id", "YOUR_CLIENT_ID_STUDENT");
        }
        params.put("grant_type", "password");
        params.put("password", password);
        params.put("username", userId + "");
        params.put("scope", "all");
        request = new AsyncHttpRequest(this, params, new MainTokenCallback(this));
        request.setResultType(UserInfo.class);
        request.setObjectResult();
        request.prepare();
        request.showLoading();
        request.execute();
    }

    /**
     * Fetches the profile for the given user without a loading indicator; the passed userInfo goes
     * to UserInfoCallback along with the response. Each call replaces the request field, so only
     * the latest request is held.
     */
    void loadUserInfo(UserInfo userInfo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId() + "");
        params.put("action", UrlConfig.userInfoUrl);
        request = new AsyncHttpRequest(params, new UserInfoCallback(this, userInfo));
        request.setResponseMode(3);
        request.setResultType(UserInfo.class);
        request.setObjectResult();
        request.prepare();
        request.execute();
    }

    /**
     * Shows fragment and hides the previous one in a single transaction; passing the fragment
     * already current does nothing. Because the tag is the class name, the manager keeps at most
     * one fragment per class.
     */
    public void switchFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            String key = fragment.getClass().getName() + "";
            curSaveKey = key;
            Fragment temp = fm.findFragmentByTag(key);
            Logger.debug("debug", "----key:" + key);
            Logger.debug("debug", "----temp:" + temp);
            // A different instance under the same tag is removed and temp is cleared, so the new
            // instance is added in its place; a matching instance is simply shown again.
            if (fragment != temp && temp != null) {
                //不是同一个实例
                ft.remove(temp);
                temp = null;
            }
            if (temp == null) {
                ft.add(IdResources.fragmentContainer, fragment, key);
            }
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            Logger.debug("debug", "----lastShowFragment:" + currentFragment);
            currentFragment = fragment;
            ft.show(fragment);
            // Allowing state loss lets a switch commit even after state has been saved, though
            // that switch may not be restored.
            ft.commitAllowingStateLoss();

            // Records the tag so that onSaveInstanceState can list it; a tag seen before is not
            // added twice.
            if (fragmentKeys == null) {
                fragmentKeys = new ArrayList<String>();
            }
            if (!fragmentKeys.contains(key)) {
                fragmentKeys.add(key);
            }
        }
    }

    /**
     * Subclasses supply the screen that PasswordUpdateListener opens after clearing the password.
     */
    abstract public Intent createHomeIntent();

    private void exitApp() {
        setTheme(StyleResources.main_theme_exit);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no switch yet, an empty array is saved, so onCreate removes nothing on restore.
        if (fragmentKeys == null) {
            fragmentKeys = new ArrayList<String>();
        }
        saveKeys = new String[fragmentKeys.size()];
        fragmentKeys.toArray(saveKeys);
        outState.putStringArray("SAVE_KEYS", saveKeys);
        outState.putString("CUR_SAVE_KEY", curSaveKey);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While getSlidingMenu().isMenuShowing() is true, the key goes to the superclass and back presses do
        // not count toward exiting.
        if (getSlidingMenu().isMenuShowing()) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // First press: remember the time, schedule ResetCounterTask after 2000 ms and show the
            // hint toast. A second press within 2000 ms exits. A later press while
            // lastBackPressTime is still set does nothing. Back is consumed in every case.
            if (lastBackPressTime == 0) {
                lastBackPressTime = System.currentTimeMillis();
                handler.postDelayed(new ResetCounterTask(this), 2000);
                Toast toast = CaldarioToast.makeAlertRes(this, StringResources.press_back_again_exit);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.show();
            } else if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
