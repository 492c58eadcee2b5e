/*
 * Checks that Main signs a saved teacher in again by itself. One test stores a user with an old
 * token and no avatar and waits until Main has replaced both. The other stores a password that
 * leads to the password-changed dialog, follows its OK to Login, and checks what Login shows. The
 * saved user is read back through UserInfoDao each time, so both tests check the stored record and
 * not only the screen.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.caldario.libs.LibsId;
import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.db.UserInfoDao;
import com.caldario.sspoken.teacher.ui.LoginActivity;
import com.caldario.sspoken.teacher.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;

/** Main signs the saved teacher in again silently; a changed password brings the dialog whose OK opens Login. */
public class ReLoginTest extends AppTest {

	@Test
	public void silentReLoginRenewsTokenAndAvatar() throws Exception {
		// Clearing the avatar and keeping the old token gives the wait below two changes that only
		// a completed sign-in can make.
		UserInfo saved = MainSession.signIn(server, 20002, "陈刚", "teacher2");
		String oldToken = saved.getToken().getAccessToken();
		saved.setAvatar(null);
		UserInfoDao.save(saved);

		MainActivity main = (MainActivity) start(MainActivity.class, null, 0);
		// Both conditions are needed: a new token alone could come before the avatar is saved.
		await(main, () -> {
			UserInfo u = UserInfoDao.findByUserId(20002);
			return u.getAvatar() != null && !oldToken.equals(u.getToken().getAccessToken());
		});
		UserInfo stored = UserInfoDao.findByUserId(20002);
		// The HTTP client must carry the token that was stored, so later requests use the renewed
		// one.
		assertEquals(stored.getToken().getAccessToken(), AsyncHttpRequest.getToken().getAccessToken());
		assertEquals(server.baseUrl() + "/avatar/20002.png", stored.getAvatar());
		assertEquals("teacher2", stored.getPassword());
		// A successful sign-in must not bring the password-changed dialog.
		assertNull(MainSession.dialogWith(main.getString(R.string.password_update)));
	}

	@Test
	public void changedPasswordAsksToSignInAgain() throws Exception {
		// Stores the teacher with the password "changed-elsewhere", so Main's silent sign-in ends
		// in the dialog this test waits for.
		MainSession.signIn(server, 20003, "刘芳", "changed-elsewhere");
		MainActivity main = (MainActivity) start(MainActivity.class, null, 0);
		String text = main.getString(R.string.password_update);
		await(main, () -> MainSession.dialogWith(text) != null);

		MainSession.dialogWith(text).findViewById(LibsId.cw_dialog_button_ok).performClick();
		// OK finishes Main and starts Login for the same user; getLongExtra's default of 0 makes a
		// missing USER_ID fail.
		assertTrue(main.isFinishing());
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(20003, next.getLongExtra("USER_ID", 0));
		Activity login = start(LoginActivity.class, next, 0);
		// The stored password is cleared, so Login opens with the name filled in and the password
		// empty.
		assertEquals("", UserInfoDao.findByUserId(20003).getPassword());
		assertEquals("刘芳", ((TextView) login.findViewById(R.id.loginName)).getText().toString());
		assertEquals("", ((TextView) login.findViewById(R.id.loginPassword)).getText().toString());
	}
}
