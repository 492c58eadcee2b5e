/*
 * Drives a login screen that accepts either a typed account or one picked from saved history
 * users, and leaves the city-select and main screens to subclasses. A school must be chosen first:
 * openSchoolSelect starts the selector and registers a SchoolListener, and applySchool copies the
 * chosen school into currentUser. attemptLogin validates the form, then either calls doLogin
 * directly for a history user or posts an account lookup by school and user name. doLogin checks
 * the account role against roleFilter before requesting a password-grant token. applyLoginInfo
 * saves the merged user and opens the main screen; currentUser, request and selectedUser carry
 * state between these steps, and each slide panel's tag records whether it is open.
 */
package com.caldario.sspoken.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.AsyncHttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.libs.widget.LoadingProgressDialog;
import com.caldario.sspoken.DimenIds;
import com.caldario.sspoken.DrawableIds;
import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.LoginInfo;
import com.caldario.sspoken.bean.School;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.listener.SchoolListener;
import com.caldario.sspoken.listener.SchoolNotifier;
import com.caldario.sspoken.db.UserInfoDao;
import com.caldario.sspoken.datetime.CommonUtils;
import com.caldario.sspoken.datetime.UrlConfig;
import com.caldario.sspoken.widget.SlideUpDownView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LoginActivity extends CWBaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener,
		TextView.OnEditorActionListener {
	private TextView schoolNameView;
	EditText nameInput;
	EditText passwordInput;
	ImageView avatarView;
	private Button loginButton;
	ViewGroup container;
	private ViewGroup schoolSelectButton;
	private ImageView moreUserButton;
	private ViewGroup moreUsersContainer;
	SlideUpDownView selectUserPanel;
	private RadioGroup userSelectGroup;
	SlideUpDownView moreUserPanel;
	private TextView findPasswordView;
	private TextView applyJoinView;

	private long userId;
	/**
	 * Account being logged in: created lazily by applySchool or attemptLogin and replaced by a
	 * history row tap; fillLoginForm, fetchUserInfo and applyLoginInfo expect it to be non-null.
	 */
	UserInfo currentUser;
	/**
	 * Most recent HTTP request; once it is set, attemptLogin ignores further typed-account
	 * attempts unless a history user is selected.
	 */
	AsyncHttpRequest request;
	/**
	 * True after a history row is tapped, so attemptLogin skips the lookup and uses that user's
	 * stored id and role; toggleUserList clears it when the account list closes.
	 */
	boolean selectedUser;

	List<UserInfo> historyUsers;
	private SchoolListener schoolCallback;
	private LoadingProgressDialog loadingDialog;
	/**
	 * The app's role: 0 student app (accounts of role 1), 1 teacher app (role 2).
	 */
	private int roleFilter;

	/**
	 * Until this is called the filter is 0, which accepts only role-1 accounts.
	 */
	public void setUserRole(int roleFilter) {
		this.roleFilter = roleFilter;
	}

	int getRoleFilter() {
		return roleFilter;
	}

	@Override
	public void beforeCreate() {
		super.beforeCreate();
		setSkipTitleBar(true);
	}

	@Override
	protected int getLayoutResId() {
		return LayoutResources.login;
	}

	@Override
	protected void initViews() {
		schoolNameView = (TextView) findViewById(IdResources.schoolName);
		nameInput = (EditText) findViewById(IdResources.loginName);
		passwordInput = (EditText) findViewById(IdResources.loginPassword);
		avatarView = (ImageView) findViewById(IdResources.avator);
		loginButton = (Button) findViewById(IdResources.login);
		container = (ViewGroup) findViewById(IdResources.container);
		schoolSelectButton = (ViewGroup) findViewById(IdResources.schoolSelectButton);
		moreUserPanel = (SlideUpDownView) findViewById(IdResources.moreUserContainer);
		moreUserButton = (ImageView) findViewById(IdResources.moreUser);
		moreUsersContainer = (ViewGroup) findViewById(IdResources.moreUsers);
		findPasswordView = (TextView) findViewById(IdResources.findPassword);
		applyJoinView = (TextView) findViewById(IdResources.applyJoin);
		userSelectGroup = (RadioGroup) findViewById(IdResources.selectUser);
		selectUserPanel = (SlideUpDownView) findViewById(IdResources.selectUserContainer);
	}

	@Override
	protected void initData() {
		nameInput.setOnClickListener(this);
		nameInput.setOnFocusChangeListener(this);
		passwordInput.setOnClickListener(this);
		passwordInput.setOnFocusChangeListener(this);
		loginButton.setOnClickListener(this);
		container.setOnClickListener(this);
		schoolSelectButton.setOnClickListener(this);
		findPasswordView.setOnClickListener(this);
		moreUserButton.setOnClickListener(this);
		applyJoinView.setOnClickListener(this);
		passwordInput.setOnEditorActionListener(new LoginEditorActionListener(
				this));
		userSelectGroup
				.setOnCheckedChangeListener(new LoginRoleCheckListener(this));

		nameInput.addTextChangedListener(new LoginUserNameWatcher(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Registration and removal each use a new SchoolNotifier, so they reach the same listener
		// set only if that set is shared between instances; the null check skips removal when the
		// selector was never opened.
		if (schoolCallback != null) {
			new SchoolNotifier().removeListener(schoolCallback);
		}
	}

	private void openSchoolSelect() {
		startWithBack(createCitySelectIntent(), -1);

		SchoolNotifier notifier = new SchoolNotifier();
		// The callback is created once and reused, so each later opening passes the same object to
		// addListener.
		if (schoolCallback == null) {
			schoolCallback = new SchoolSelectCallback(this);
		}
		notifier.addListener(schoolCallback);
	}

	private void openApplyJoin() {
		Intent intent = new Intent(this, ApplyJoinActivity.class);
		intent.putExtra("type", "1");
		startWithBack(intent, -1);
	}

	@Override
	protected void initListeners() {
		// The default of 0 means no preselected user; initFinish loads from UserInfoDao only for a
		// nonzero id.
		if (getIntent() != null) {
			userId = getIntent().getLongExtra("USER_ID", 0);
		}

	}

	private void fillLoginForm() {
		// Needs a non-null currentUser; its stored password is written back into the password
		// field.
		schoolNameView.setText(currentUser.getSchoolName());
		nameInput.setText(currentUser.getUserName());
		passwordInput.setText(currentUser.getPassword());
		// The avatar is requested as a square, using login_avator_w_h for both width and height.
		ImageSize imageSize = new ImageSize((int) getResources().getDimension(
				DimenIds.login_avator_w_h), (int) getResources().getDimension(
				DimenIds.login_avator_w_h));
		Logger.info(
				"LoginActivity",
				"Avatar=" + currentUser.getAvatar());
		ImageLoader.getInstance().loadImage(currentUser.getAvatar(),
				imageSize, CommonUtils.getDefaultDisplayer(),
				new LoginBackgroundListener(this));
	}

	void applySchool(School school) {
		// Creates the user when a school is picked before any account is known, so attemptLogin's
		// schoolId check can pass.
		if (currentUser == null) {
			currentUser = new UserInfo();
		}
		currentUser.setSchoolCity(school.getCityId());
		currentUser.setSchoolId(school.getSchoolId());
		currentUser.setSchoolName(school.getSchoolName());
		currentUser.setSchoolProvice(school.getProvinceId());
		currentUser.setSchoolTown(school.getTownId());
		schoolNameView.setText(school.getSchoolName());
	}

	@Override
	protected void initFinish() {
		// The form is prefilled only when the id is found in the store; history users load in
		// either case.
		if (userId != 0) {
			currentUser = UserInfoDao.findByUserId(userId);
			if (currentUser != null) {
				fillLoginForm();
			}
		}

		loadHistoryUsers();
	}

	void showMessage(int msgId) {
		CaldarioToast.makeErrorRes(this, msgId).show();
	}

	void applyLoginInfo(UserInfo userInfo) {
		// update current user info
		userInfo.setUserName(currentUser.getUserName());
		userInfo.setSchoolCity(currentUser.getSchoolCity());
		userInfo.setSchoolId(currentUser.getSchoolId());
		userInfo.setSchoolName(currentUser.getSchoolName());
		userInfo.setSchoolProvice(currentUser.getSchoolProvice());
		userInfo.setSchoolTown(currentUser.getSchoolTown());
		Logger.info("LoginActivity", "logined getPassword=***");
		userInfo.setPassword(currentUser.getPassword());
		userInfo.setRole(currentUser.getRole());
		userInfo.setToken(currentUser.getToken());

		saveUser(userInfo);

		if (userInfo != null) {
			new SaveLoginUserThread(this, userInfo).start();
		}

		// navigateToMain finishes this activity, so going back from the main screen does not
		// return here.
		navigateToMain();
		return;
	}

	final void dismissLoading() {
		// Does nothing when the dialog was never created, is already hidden, or the activity is
		// finishing.
		if (loadingDialog != null && loadingDialog.isShowing()
				&& !isFinishing()) {
			loadingDialog.dismiss();
		}
	}

	final void fetchUserInfo() {
		// Needs currentUser to carry a server user id; the reply is parsed as a single UserInfo
		// and passed to LoginResultCallback.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", currentUser.getUserId() + "");
		params.put("action", UrlConfig.userInfoUrl);
		request = new AsyncHttpRequest(params, new LoginResultCallback(this));
		request.setResponseMode(3);
		request.setResultType(UserInfo.class);
		request.setObjectResult();
		request.prepare();
		request.execute();
	}

	void doLogin(long userId, String password, int role) {
		// The role is checked before any network call: filter 0 accepts only role 1, and filter 1
		// accepts only role 2. For example, a role-1 account under filter 1 gets
		// login_error_role_theacher, the loading dialog closes and no request is sent. Other
		// filter values skip the check.
		if (getRoleFilter() == 0) {
			if (role != 1) {
				CommonUtils.showToastById(this,
						StringResources.login_error_role_student);
				dismissLoading();
				return;
			}
		} else if (getRoleFilter() == 1) {
			if (role != 2) {
				CommonUtils.showToastById(this,
						StringResources.login_error_role_theacher);
				dismissLoading();
				return;
			}
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("action", UrlConfig.oauthTokenUrl);
		// The client id depends on the same role filter, and the username parameter carries the
		// numeric user id.
		if(getRoleFilter() == 1){
			params.put("client_id", "YOUR_CLIENT_ID_TEACHER");
		}else{
			params.put("client_id", "YOUR_CLIENT_ID_STUDENT");
		}
		params.put("grant_type", "password");
		params.put("password", password);
		params.put("username", userId + "");
		params.put("scope", "all");

		request = new AsyncHttpRequest(this, params, new LoginTokenCallback(
				this));
		request.setResultType(UserInfo.class);
		request.setObjectResult();
		request.prepare();
		request.showLoading();
		request.execute();
	}

	private void toggleUserList() {
		// Closing the list also clears selectedUser, so an earlier history pick no longer takes
		// the direct doLogin path.
		if (isTagTrue(selectUserPanel)) {
			selectUserPanel.slideUp();
			selectUserPanel.setTag(false);
			selectedUser = false;
		} else {
			selectUserPanel.slideDown();
			selectUserPanel.setTag(true);
		}
	}

	void populateUserList(List<LoginInfo> users) {
		dismissLoading();
		userSelectGroup.removeAllViews();
		int itemHeight = (int) getResources().getDimension(
				DimenIds.login_select_user_height);
		for (LoginInfo loginInfo : users) {
			RadioButton radioButton = new RadioButton(this);
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
			params.gravity = Gravity.CENTER_VERTICAL;
			radioButton.setLayoutParams(params);
			radioButton.setButtonDrawable(DrawableIds.libs_radio_selector);
			radioButton.setTextColor(Color.WHITE);
			radioButton.setText(loginInfo.getUserId() + "");
			// Each button's id is the user id cast to int, and its tag joins id and role, e.g.
			// "1024_2" for user 1024 with role 2.
			radioButton.setId((int) loginInfo.getUserId());
			radioButton.setTag(loginInfo.getUserId() + "_" + loginInfo.getRole());
			userSelectGroup.addView(radioButton);
		}
		// The height leaves room for one extra row: three users with a 48-pixel item height give
		// 192 pixels.
		selectUserPanel.setTargetHeight(itemHeight * (users.size() + 1));
		// Opens the account list if it is closed, then closes the history panel if it is open.
		toggleUserList();
		toggleSlide(moreUserPanel);
	}

	final void attemptLogin() {
		// The dialog is created once and reused by later attempts.
		if (loadingDialog == null) {
			loadingDialog = new LoadingProgressDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.setMessageRes(StringResources.logining);
		if (request != null && !selectedUser) {
			return;
		}

		// Both login paths need a school; schoolId 0 means none was chosen.
		if (currentUser == null || currentUser.getSchoolId() == 0) {
			CaldarioToast.makeErrorRes(this,
					StringResources.login_school_invalid).show();
			return;
		}

		String id = nameInput.getText().toString();
		String password = passwordInput.getText().toString();
		Logger.info("LoginActivity", "pwd=***");
		if ("".equals(id)) {
			CaldarioToast.makeErrorRes(this, StringResources.login_name_null)
					.show();
			nameInput.requestFocus();
			return;
		}
		if ("".equals(password)) {
			CaldarioToast.makeErrorRes(this, StringResources.login_password_null)
					.show();
			passwordInput.requestFocus();
			return;
		}
		// A password longer than 20 characters, e.g. 21, is rejected before any request.
		if (password.length() > 20) {
			CaldarioToast.makeErrorRes(this,
					StringResources.login_password_to_long).show();
			passwordInput.requestFocus();
			return;
		}
		// select user as username
		if (selectedUser) {
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
			Logger.info("LoginActivity", "selectedUser="+selectedUser);
			// The typed password replaces the stored one, so the token request and the saved
			// record use what was entered.
			currentUser.setPassword(password);
			doLogin(currentUser.getUserId(), password, currentUser.getRole());
			return;
		}

		// use account
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		selectedUser = false;

		if (currentUser == null) {
			currentUser = new UserInfo();
		}
		currentUser.setUserName(id);
		// A typed account has no known id yet, so any id left from an earlier user is cleared.
		currentUser.setUserId(0);
		currentUser.setPassword(password);
		Logger.info("LoginActivity", "setPassword pwd=***");

		Map<String, String> params = new HashMap<String, String>();
		params.put("action", UrlConfig.loginUrl);
		params.put("schoolId", currentUser.getSchoolId() + "");
		try {
			// UTF-8 is a standard Java charset, so the catch branch is not expected to run.
			params.put("username",
					URLEncoder.encode(currentUser.getUserName(), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("passprot", password);
		// The password goes to UserLookupCallback along with the request, and LoginInfoListToken
		// supplies the reply type as a list of LoginInfo.
		request = new AsyncHttpRequest(this, params,
				new UserLookupCallback(this, password));
		Type type = new LoginInfoListToken(this).getType();
		request.setLoadingMessage(getString(StringResources.logining));
		request.setResultType(type);
		request.setResponseMode(3);
		request.prepare();
		request.showLoading();
		request.execute();
	}

	List<LoginInfo> filterUsersByRole(List<LoginInfo> users, int role) {
		// Null input returns null, and a role other than 0 or 1 returns an empty list; filter 0
		// keeps role-1 entries and filter 1 keeps role-2 entries, matching doLogin's check.
		if (users == null) {
			return null;
		}
		List<LoginInfo> filtedUsers = new ArrayList<LoginInfo>();
		if (role == 0) {
			for (LoginInfo loginInfo : users) {
				if (loginInfo.getRole() == 1) {
					filtedUsers.add(loginInfo);
				}
			}
		} else if (1 == role) {
			for (LoginInfo loginInfo : users) {
				if (loginInfo.getRole() == 2) {
					filtedUsers.add(loginInfo);
				}
			}
		}
		return filtedUsers;
	}

	private void navigateToMain() {
		startActivity(createMainIntent());
		finish();
	}

	final void populateMoreUsers() {
		// With no saved users the more-users button is hidden and no rows are built.
		if (historyUsers == null || historyUsers.isEmpty()) {
			moreUserButton.setVisibility(View.GONE);
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		DisplayImageOptions displayOptions = CommonUtils
				.createDisplayOptions().build();
		moreUsersContainer.removeAllViews();
		for (UserInfo userInfo : historyUsers) {
			View view = inflater.inflate(LayoutResources.more_user, null);
			// onClick's fallback branch reads this UserInfo tag to log in as this user.
			view.setTag(userInfo);

			ImageView imageView = (ImageView) view
					.findViewById(IdResources.avator);
			TextView nameView = (TextView) view.findViewById(IdResources.name);
			nameView.setText(userInfo.getUserName());
			ImageLoader.getInstance().displayImage(userInfo.getAvatar(), imageView,
					displayOptions);
			moreUsersContainer.addView(view);
			view.setOnClickListener(this);
		}
	}

	private void loadHistoryUsers() {
		new LoadLoginInfoThread(this).start();
	}

	private void showMoreUsers() {
		moreUserButton.setImageResource(DrawableIds.login_more_up);
		moreUserPanel.slideDown();
		moreUserPanel.setTag(true);
	}

	private void hideMoreUsers() {
		moreUserPanel.slideUp();
		moreUserButton.setImageResource(DrawableIds.login_more);
		moreUserPanel.setTag(false);
	}

	void toggleSlide(SlideUpDownView slideView) {
		// Acts only when the panel is open, so every caller uses it to close a panel; a closed
		// panel stays closed.
		boolean isDown = isTagTrue(slideView);
		Logger.info(
				"debug",
				"id:" + slideView.getId() + "    isDown:"
						+ isDown);
		if (isDown) {
			if (slideView == moreUserPanel) {
				toggleMoreUsers();
			} else if (slideView == selectUserPanel) {
				Logger.info(
						"debug",
						"id:" + slideView.getId() + "    isDown:"
								+ isDown);
				toggleUserList();
			}
		}
	}

	private void toggleMoreUsers() {
		if (isTagTrue(moreUserPanel)) {
			hideMoreUsers();
		} else {
			hideKeyboard(container);
			showMoreUsers();
		}
	}

	public abstract Intent createCitySelectIntent();

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The history panel is closed before the login attempt starts.
		if (id == IdResources.login) {
			toggleSlide(moreUserPanel);
			attemptLogin();
		} else if (id == IdResources.container) {
			hideKeyboard(container);
			toggleSlide(moreUserPanel);
			toggleSlide(selectUserPanel);
		} else if (id == IdResources.moreUser) {
			toggleMoreUsers();
			toggleSlide(selectUserPanel);
		} else if (id == IdResources.findPassword) {
			CommonUtils.showToastById(this, StringResources.error_not);
		} else if (id == IdResources.applyJoin) {
			openApplyJoin();
		} else if (id == IdResources.schoolSelectButton) {
			openSchoolSelect();
		} else if (id == IdResources.loginName
				|| id == IdResources.loginPassword) {
			// taps on the input fields need no handling here
		} else {
			// Any other clicked view that carries a UserInfo tag is a history row from
			// populateMoreUsers.
			Object tag = v.getTag();
			if (tag instanceof UserInfo) {
				selectedUser = true;
				currentUser = (UserInfo) tag;
				fillLoginForm();
			}
		}
	}

	public abstract Intent createMainIntent();

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		hideKeyboard(container);
		attemptLogin();
		// Returning true consumes the editor action for every action id.
		return true;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Logger.debug("debug", "hasFocus:" + hasFocus);
		// Focus on either input field closes the history panel if it is open.
		if ((v == nameInput || v == passwordInput) && hasFocus
				&& isTagTrue(moreUserPanel)) {
			hideMoreUsers();
		}
	}
}
