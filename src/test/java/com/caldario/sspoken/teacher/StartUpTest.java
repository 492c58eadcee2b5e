/*
 * Starts the app from WelcomeActivity and checks where it lands. With nothing saved it lands on
 * Login. With a teacher stored in UserInfoDao and _USER_ID and _AUTO_LOGIN set under the package
 * name, it lands on Main with that user loaded. Both tests also depend on the application object
 * being LSTApplication.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caldario.libs.download.AppUtils;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.db.UserInfoDao;
import com.caldario.sspoken.teacher.application.LSTApplication;
import com.caldario.sspoken.teacher.ui.LoginActivity;
import com.caldario.sspoken.teacher.ui.MainActivity;
import com.caldario.sspoken.teacher.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Start-up goes to Login on a first start, to Main for a saved user with auto-login. */
public class StartUpTest extends AppTest {

	@Test
	public void firstStartShowsLogin() throws Exception {
		Activity shown = start(WelcomeActivity.class, null, 2000);
		assertTrue(RuntimeEnvironment.getApplication() instanceof LSTApplication);
		// The teacher build runs its application in teacher mode.
		assertTrue(((LSTApplication) RuntimeEnvironment.getApplication()).isTeacherMode());
		assertTrue(shown.toString(), shown instanceof LoginActivity);
	}

	@Test
	public void savedUserWithAutoLoginOpensMain() throws Exception {
		LSTApplication app = (LSTApplication) RuntimeEnvironment.getApplication();
		UserInfo user = new UserInfo();
		user.setUserId(20001);
		user.setUserName("王丽");
		user.setPassword("teacher1");
		// Role 2 and school 101 are stored along with the password, so the saved record is
		// complete enough for auto-login.
		user.setRole(2);
		user.setSchoolId(101);
		assertTrue(UserInfoDao.save(user));
		// Both preferences are needed: the saved user's id, and auto-login turned on.
		AppUtils.putLong(app.getPackageName() + "_USER_ID", 20001);
		AppUtils.putBoolean(app.getPackageName() + "_AUTO_LOGIN", true);

		Activity shown = start(WelcomeActivity.class, null, 2000);
		assertTrue(shown.toString(), shown instanceof MainActivity);
		// Main's user is the one the application loaded from the stored record.
		assertEquals(20001, app.getUserInfo().getUserId());
	}
}
