/*
 * Drives the teacher login screen under Robolectric. A good login reaches Main and leaves a stored
 * account. Each local check and each server refusal keeps the login screen and shows its own
 * toast. Stored accounts offered under more users fill the form and log in by token. The tests
 * share the device database through UserInfoDao, so a refused login is also checked to store
 * nothing, and saveAccount seeds that database the way an earlier login would.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.db.UserInfoDao;
import com.caldario.sspoken.teacher.application.LSTApplication;
import com.caldario.sspoken.teacher.ui.LoginActivity;
import com.caldario.sspoken.teacher.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launch.Launch;

/** Login by school, name and password; its checks and refusals; saved accounts. */
public class LoginTest extends SignInTest {

	/**
	 * Waits until the more-users list has at least one row, then returns the first row whose name
	 * field equals the name exactly; the list must already have been opened with the moreUser
	 * click, or the wait has nothing to find.
	 */
	private static View savedRow(Activity login, String name) throws Exception {
		ViewGroup rows = (ViewGroup) login.findViewById(IdResources.moreUsers);
		await(login, () -> rows.getChildCount() > 0);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (name.equals(text(rows.getChildAt(i), IdResources.name))) {
				return rows.getChildAt(i);
			}
		}
		throw new AssertionError(name + " not listed under more users");
	}

	/**
	 * Casts the found view to TextView without a check, so the id must name a TextView inside the
	 * given row.
	 */
	private static String text(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void loginOpensMainAndListsTheAccount() throws Exception {
		LSTApplication app = (LSTApplication) RuntimeEnvironment.getApplication();
		Activity login = start(LoginActivity.class, null, 0);
		chooseSchool(login, GUANGZHOU, 0);
		assertEquals("广州市第一中学", text(login, IdResources.schoolName));
		type(login, IdResources.loginName, "王丽");
		type(login, IdResources.loginPassword, "teacher1");
		click(login, IdResources.login);
		next(login, MainActivity.class);

		// The signed-in user is read from the application object: user id, role 2 (the role
		// accepted below, where a student account is refused) and school 101.
		UserInfo user = app.getUserInfo();
		assertEquals(20001, user.getUserId());
		assertEquals(2, user.getRole());
		assertEquals(101, user.getSchoolId());
		assertNotNull(user.getToken().getAccessToken());
		// The account row is written apart from the screen change, so the test waits for it
		// instead of reading at once.
		await(null, () -> UserInfoDao.findByUserId(20001) != null);

		// a later login screen lists the account under "more users"; a tap fills the form
		Activity again = start(LoginActivity.class, null, 0);
		click(again, IdResources.moreUser);
		savedRow(again, "王丽").performClick();
		assertEquals("广州市第一中学", text(again, IdResources.schoolName));
		assertEquals("王丽", text(again, IdResources.loginName));
		assertEquals("teacher1", text(again, IdResources.loginPassword));
		// Typing a different name after a stored account was picked empties the password field, so
		// the stored password does not carry over to the new name.
		type(again, IdResources.loginName, "陈刚");
		assertEquals("another name clears the password", "", text(again, IdResources.loginPassword));
	}

	/** Each field check and each refusal of the lookup shows its own message and stays on Login. */
	@Test
	public void eachCheckShowsItsMessage() throws Exception {
		Activity login = start(LoginActivity.class, null, 0);
		// Each step fills one more field so that the next check in order is the one that fails:
		// school, then name, then empty password, then password length.
		click(login, IdResources.login);
		awaitToast(login, StringResources.login_school_invalid);
		chooseSchool(login, GUANGZHOU, 0);
		click(login, IdResources.login);
		awaitToast(login, StringResources.login_name_null);
		type(login, IdResources.loginName, "王丽");
		click(login, IdResources.login);
		awaitToast(login, StringResources.login_password_null);
		// A 21-character password trips the length check.
		type(login, IdResources.loginPassword, "123456789012345678901");
		click(login, IdResources.login);
		awaitToast(login, StringResources.login_password_to_long);

		// From here the fields pass the local checks, so each remaining refusal comes from the
		// server lookup.
		type(login, IdResources.loginPassword, "wrong1");
		click(login, IdResources.login);
		awaitToast(login, StringResources.login_passwd_error);
		type(login, IdResources.loginName, "无名");
		type(login, IdResources.loginPassword, "teacher1");
		click(login, IdResources.login);
		awaitToast(login, StringResources.login_users_faile);
		// student 30008 is also named 王丽: the teacher app accepts only role-2 accounts
		type(login, IdResources.loginName, "王丽");
		type(login, IdResources.loginPassword, "student1");
		click(login, IdResources.login);
		awaitToast(login, StringResources.login_error_role_theacher);
		// Launch.run still returning the login screen after 300 ms shows that no other screen was
		// opened.
		assertSame(login, Launch.run(login, 300));
		// None of the refused attempts leaves an account in the database.
		assertTrue(UserInfoDao.findAll().isEmpty());
	}

	/** A saved account logs in by token directly: 110007 (wrong password) and 110006 are refused. */
	@Test
	public void tokenRefusesWrongPasswordAndUnknownAccount() throws Exception {
		// 29999 is seeded only in the local database and is refused as unknown when its token
		// login is tried.
		saveAccount(20001, "王丽", "teacher1");
		saveAccount(29999, "赵一", "teacher9");
		Activity login = start(LoginActivity.class, null, 0);
		click(login, IdResources.moreUser);
		savedRow(login, "王丽").performClick();
		type(login, IdResources.loginPassword, "wrong1");
		click(login, IdResources.login);
		awaitToast(login, StringResources.login_error_acount_pwd);
		// An empty password is caught by the local check before any token login.
		type(login, IdResources.loginPassword, "");
		click(login, IdResources.login);
		awaitToast(login, StringResources.login_password_null);

		savedRow(login, "赵一").performClick();
		click(login, IdResources.login);
		awaitToast(login, StringResources.login_error_acount_pwd);
		assertSame(login, Launch.run(login, 300));
	}

	/**
	 * Stores an account as a finished login would, with role 2 and school 101 and the plain
	 * password kept for refilling the form; the assert fails the test if save reports false.
	 */
	private static void saveAccount(long userId, String name, String password) {
		UserInfo user = new UserInfo();
		user.setUserId(userId);
		user.setUserName(name);
		user.setPassword(password);
		user.setRole(2);
		user.setSchoolId(101);
		user.setSchoolName("广州市第一中学");
		assertTrue(UserInfoDao.save(user));
	}
}
