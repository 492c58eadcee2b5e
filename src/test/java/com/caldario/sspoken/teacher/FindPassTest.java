/*
 * Walks the local password-recovery screens: find-password leads to protection, and then to
 * new-password. None of them send a request, so submitting a new password stays on the screen and
 * only goBack closes it. The login screen's find-password link only shows the not-open toast.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.teacher.ui.FindPassActivity;
import com.caldario.sspoken.teacher.ui.LoginActivity;
import com.caldario.sspoken.teacher.ui.NewPassWordActivity;
import com.caldario.sspoken.teacher.ui.ProtectionActivity;

import org.junit.Test;

import launch.Launch;

/**
 * Find-password, protection and new-password, started directly (local screens, no
 * request); the login screen's link only says the feature is not open yet.
 */
public class FindPassTest extends SignInTest {

	@Test
	public void findPassProtectionNewPassword() throws Exception {
		Activity find = start(FindPassActivity.class, null, 0);
		assertEquals(string(StringResources.find_password), text(find, IdResources.title));
		// The next button moves on without any input check.
		click(find, IdResources.next_but);

		Activity protection = next(find, ProtectionActivity.class);
		assertEquals(string(StringResources.alter_password_title), text(protection, IdResources.title));
		assertEquals(View.VISIBLE, protection.findViewById(IdResources.goBack).getVisibility());
		// All three answers are filled before submit; the screen then opens new-password.
		type(protection, IdResources.answer_01, "a");
		type(protection, IdResources.answer_02, "b");
		type(protection, IdResources.answer_03, "c");
		click(protection, IdResources.answer_sub_but);

		Activity newPass = next(protection, NewPassWordActivity.class);
		assertEquals(string(StringResources.alter_password), text(newPass, IdResources.title));
		type(newPass, IdResources.new_pass_01, "secret2");
		type(newPass, IdResources.new_pass_02, "secret2");
		click(newPass, IdResources.new_pass_but);
		// Launch.run returns the same activity, so the submit started no screen.
		assertSame(newPass, Launch.run(newPass, 200));
		assertFalse(newPass.isFinishing());
		click(newPass, IdResources.goBack);
		assertTrue(newPass.isFinishing());

		Activity login = start(LoginActivity.class, null, 0);
		click(login, IdResources.findPassword);
		// awaitToast waits for that string's toast; the login screen stays on top.
		awaitToast(login, StringResources.error_not);
		assertSame(login, Launch.run(login, 100));
	}
}
