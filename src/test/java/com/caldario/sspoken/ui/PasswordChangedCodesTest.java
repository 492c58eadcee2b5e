/*
 * Signs in and starts MainActivity, then feeds MainTokenCallback four token replies in turn. After
 * each reply it checks whether a dialog with the password_update text is showing.
 */
package com.caldario.sspoken.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.caldario.sspoken.teacher.AppTest;
import com.caldario.sspoken.teacher.MainSession;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.ui.MainActivity;

import org.junit.Test;

/** Main's token reply: errcode 110005, 110006 and 110007 mean the password changed; other codes bring no dialog. */
public class PasswordChangedCodesTest extends AppTest {

	@Test
	public void onlyPasswordCodesBringTheDialog() throws Exception {
		MainSession.signIn(server, 20001, "王丽", "teacher1");
		MainActivity main = (MainActivity) start(MainActivity.class, null, 0);
		String text = main.getString(R.string.password_update);
		// 110001 is the control: it must bring no dialog.
		for (int code : new int[] {110005, 110006, 110007, 110001}) {
			new MainTokenCallback(main).onResponseBody("{\"errcode\":" + code + ",\"msg\":\"\"}");
			Dialog d = MainSession.dialogWith(text);
			assertEquals("errcode " + code, code != 110001, d != null);
			if (d != null) {
				// Dismissed so that the next code's lookup cannot find this code's dialog.
				d.dismiss();
			}
		}
	}
}
