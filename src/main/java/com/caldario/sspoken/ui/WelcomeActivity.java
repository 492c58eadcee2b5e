/*
 * Launch screen that decides how to sign in. When "isjump" is true, initListeners reads the
 * school, user, password and role extras. initFinish loads the saved user id and auto-login flag
 * from preferences keyed by the package name. It then either logs in with the passed school
 * credentials or starts WelcomeNavigateTask on a new thread. loginWithRole, loadUserInfo and
 * onLoginSuccess are package-visible so that the callback classes in this package can call them.
 */
package com.caldario.sspoken.ui;

import android.content.Context;
import android.content.Intent;

import com.caldario.libs.download.AppUtils;
import com.caldario.libs.download.Logger;
import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.libs.http.LoadingRequest;
import com.caldario.libs.widget.CWDialog;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.datetime.CommonUtils;
import com.caldario.sspoken.datetime.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class WelcomeActivity extends CWBaseActivity {

	private boolean isJump;

	String schoolName;
	int schoolId;
	long userId;
	/**
	 * Read in initFinish from preferences keyed by the package name; 0 when absent.
	 */
	long savedUserId;
	String password;
	int role;
	Context context;
	/**
	 * Read in initFinish; false when absent.
	 */
	boolean autoLogin;

	AsyncHttpRequest request;
	UserInfo userInfo;

	CWDialog switchDialog;

	@Override
	protected int getLayoutResId() {
		// Sets context as a side effect, so context stays null until the base class asks for the
		// layout.
		context = this;
		return LayoutResources.welcome;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		isJump = intent.getBooleanExtra("isjump", false);
		// Missing extras fall back to -1 for ids and role and to null for strings; without the
		// jump flag these fields keep their defaults of 0 and null.
		if (isJump) {
			schoolName = intent.getStringExtra("schoolName");
			schoolId = intent.getIntExtra("schoolId", -1);
			userId = intent.getIntExtra("userId", -1);
			password = intent.getStringExtra("passWd");
			role = intent.getIntExtra("role", -1);
		}
		Logger.info("WelcomeActivity", "isjump=" + isJump);
		Logger.info("WelcomeActivity", "schoolName=" + schoolName);
		Logger.info("WelcomeActivity", "schoolId=" + schoolId);
		Logger.info("WelcomeActivity", "userId=" + userId);
		Logger.info("WelcomeActivity", "passWd=" + (password != null ? "******" : null));
		Logger.info("WelcomeActivity", "role=" + role);
	}

	/**
	 * Posts the passed school, user and password with a loading view and WelcomeRetryCallback for
	 * retry; the String result goes to WelcomeLoginCallback.
	 */
	private void loginWithSchool() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", UrlConfig.mLoginUrl);
		params.put("schoolId", schoolId + "");
		params.put("userId", userId + "");
		params.put("passprot", password);

		request = new LoadingRequest(this, params, new WelcomeLoginCallback(
				this), null, new WelcomeRetryCallback(this));
		request.setResultType(String.class);
		request.setObjectResult();
		request.prepare();
		request.showLoading();
		request.execute();
	}

	void loginWithRole(long userId, String password, int role) {
		Logger.info("WelcomeActivity", "userId=" + userId + " role=" + role
				+ " getActivityFor()=" + getActivityFor());
		// activityFor 0 accepts roles 0, 1 and 5, and 1 accepts roles 2, 3 and 6. A mismatch shows
		// a toast and sends nothing. Any other value skips the check.
		if (getActivityFor() == 0) {
			if (role != 1
					&& role != 0
					&& role != 5) {
				CommonUtils.showToastById(context,
						StringResources.login_error_role_student);
				return;
			}
		} else if (getActivityFor() == 1) {
			if (role != 2
					&& role != 3
					&& role != 6) {
				CommonUtils.showToastById(context,
						StringResources.login_error_role_theacher);
				return;
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", UrlConfig.oauthTokenUrl);
		// Only activityFor 1 selects the teacher client id.
		if (getActivityFor() == 1) {
			params.put("client_id", "YOUR_CLIENT_ID_TEACHER");
		} else {
			params.put("client_id", "YOUR_CLIENT_ID_STUDENT");
		}
		params.put("grant_type", "password");
		params.put("password", password);
		params.put("username", userId + "");
		params.put("scope", "all");
		// The token result is parsed into UserInfo and goes to WelcomeTokenCallback.
		request = new AsyncHttpRequest(this, params, new WelcomeTokenCallback(
				this));
		request.setResultType(UserInfo.class);
		request.setObjectResult();
		request.prepare();
		request.showLoading();
		request.execute();
	}

	/**
	 * Uses the userId field rather than a parameter and shows no loading view; each call replaces
	 * request.
	 */
	final void loadUserInfo() {
		Map<String, String> params = new HashMap<String, String>();
		Logger.info("WelcomeActivity", "loadUserInfo userId=" + userId);
		params.put("userId", userId + "");
		params.put("action", UrlConfig.userInfoUrl);
		request = new AsyncHttpRequest(params, new WelcomeUserInfoCallback(
				this));
		request.setResponseMode(3);
		request.setResultType(UserInfo.class);
		request.setObjectResult();
		request.prepare();
		request.execute();
	}

	/**
	 * Copies the token held in the userInfo field onto the fetched profile, so that field must
	 * already be set. It then saves the user, persists it on WelcomeSaveUserThread and goes to the
	 * main screen.
	 */
	void onLoginSuccess(UserInfo userInfo) {
		userInfo.setToken(this.userInfo.getToken());
		saveUser(userInfo);
		if (userInfo != null) {
			new WelcomeSaveUserThread(this, userInfo).start();
		}
		goToMain();
	}

	/**
	 * finish() removes the welcome screen, so pressing back from the main screen doesn't return to
	 * it.
	 */
	private void goToMain() {
		Intent intent = createMainIntent();

		startActivity(intent);
		finish();
	}

	@Override
	protected void initFinish() {
		Logger.info("WelcomeActivity", "isjump=" + isJump);
		savedUserId = AppUtils.getLong(getPackageName() + "_USER_ID", 0L);
		autoLogin = AppUtils.getBoolean(getPackageName() + "_AUTO_LOGIN",
				false);
		// A jump always goes straight to school login, whatever the saved user or auto-login flag.
		if (isJump) {
			loginWithSchool();
		} else {
			new Thread(new WelcomeNavigateTask(this)).start();
		}
	}

	abstract public Intent createLoginIntent();

	abstract public Intent createMainIntent();

	abstract public Intent createGuideIntent();

}
