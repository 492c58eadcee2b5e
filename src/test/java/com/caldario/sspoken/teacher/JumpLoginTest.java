/*
 * Starts WelcomeActivity the way another app would, with isjump extras and credentials. On success
 * it reaches Main with the user, token, saved row and auto-login flag in place. When another
 * account is already saved, a dialog asks before switching. Server codes 201 and 202 send the user
 * to the guide. 203 and 204 show a toast and close Welcome. A student account is refused and
 * Welcome stays open.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.caldario.libs.LibsId;
import com.caldario.libs.download.AppUtils;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.db.UserInfoDao;
import com.caldario.sspoken.teacher.application.LSTApplication;
import com.caldario.sspoken.teacher.ui.MainActivity;
import com.caldario.sspoken.teacher.ui.WelcomeActivity;
import com.caldario.sspoken.ui.GuideActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import launch.Launch;

/** Another app starts Welcome with isjump: m_login, token, user info, Main; and its refusals. */
public class JumpLoginTest extends SignInTest {

	/**
	 * The school name is fixed; only the school, user, password and role vary between cases.
	 */
	private static Intent jump(int schoolId, int userId, String password, int role) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
		i.putExtra("isjump", true);
		i.putExtra("schoolName", "广州市第一中学");
		i.putExtra("schoolId", schoolId);
		i.putExtra("userId", userId);
		i.putExtra("passWd", password);
		i.putExtra("role", role);
		return i;
	}

	@Test
	public void jumpLoginOpensMain() throws Exception {
		LSTApplication app = (LSTApplication) RuntimeEnvironment.getApplication();
		// next waits until the started screen is Main, so the sign-in has finished.
		next(start(WelcomeActivity.class, jump(101, 20001, "teacher1", 2), 0), MainActivity.class);

		UserInfo user = app.getUserInfo();
		assertEquals(20001, user.getUserId());
		assertEquals("王丽", user.getUserName());
		assertEquals(101, user.getSchoolId());
		assertEquals(2, user.getRole());
		assertNotNull(user.getToken().getAccessToken());
		// The row may not be written yet when Main opens, so it is polled.
		await(null, () -> UserInfoDao.findByUserId(20001) != null);
		assertEquals(20001, AppUtils.getLong(app.getPackageName() + "_USER_ID", 0L));
		// The jump sign-in also turns auto-login on under the package-name key.
		assertTrue(AppUtils.getBoolean(app.getPackageName() + "_AUTO_LOGIN", false));
	}

	/** Another account is saved: the switch is asked first, and "切换" logs in the new one. */
	@Test
	public void savedOtherAccountAsksBeforeSwitching() throws Exception {
		LSTApplication app = (LSTApplication) RuntimeEnvironment.getApplication();
		// A different saved user, 20002, makes the jump a switch of accounts.
		UserInfo saved = new UserInfo();
		saved.setUserId(20002);
		saved.setUserName("陈刚");
		assertTrue(UserInfoDao.save(saved));
		AppUtils.putLong(app.getPackageName() + "_USER_ID", 20002);

		Activity welcome = start(WelcomeActivity.class, jump(101, 20001, "teacher1", 2), 0);
		await(welcome, () -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The message is the first child of the dialog's content container.
		TextView message = (TextView) ((ViewGroup) dialog.findViewById(LibsId.cw_dialog_container)).getChildAt(0);
		assertEquals(string(StringResources.operate_message), message.getText().toString());
		// The switch action sits on the button with the cancel id.
		Button switchButton = (Button) dialog.findViewById(LibsId.cw_dialog_button_cancel);
		assertEquals(string(StringResources.operate_swith), switchButton.getText().toString());
		switchButton.performClick();
		next(welcome, MainActivity.class);
		assertEquals(20001, app.getUserInfo().getUserId());
	}

	/** m_login 201/202 open the guide, 203/204 show their messages; a student account is refused. */
	@Test
	public void refusalsAndTheirMessages() throws Exception {
		// School 999 draws code 201 and school 102 code 202; both open the guide and close
		// Welcome.
		Activity welcome = start(WelcomeActivity.class, jump(999, 20001, "teacher1", 2), 0);
		next(welcome, GuideActivity.class);
		assertTrue("201 closes Welcome", welcome.isFinishing());
		welcome = start(WelcomeActivity.class, jump(102, 20001, "teacher1", 2), 0);
		next(welcome, GuideActivity.class);
		assertTrue("202 closes Welcome", welcome.isFinishing());

		// A wrong password draws 203, and the unknown user 29999 draws 204; each shows its toast
		// and closes Welcome.
		welcome = awaitToast(start(WelcomeActivity.class, jump(101, 20001, "wrong", 2), 0),
				StringResources.login_passwd_error);
		assertTrue("203 closes Welcome", welcome.isFinishing());
		welcome = awaitToast(start(WelcomeActivity.class, jump(101, 29999, "teacher1", 2), 0),
				StringResources.login_users_faile);
		assertTrue("204 closes Welcome", welcome.isFinishing());

		// 30008 is a student also named 王丽: m_login accepts, the teacher app refuses its role
		welcome = awaitToast(start(WelcomeActivity.class, jump(101, 30008, "student1", 1), 0),
				StringResources.login_error_role_theacher);
		// 300 ms more starts no screen and keeps Welcome open; auto-login stays off.
		Activity top = Launch.run(welcome, 300);
		assertTrue(top == welcome && !welcome.isFinishing());
		assertFalse(AppUtils.getBoolean(welcome.getPackageName() + "_AUTO_LOGIN", false));
	}
}
