/*
 * Exercises the app-update path from the main screen to the installer. The test signs in, waits
 * for the update dialog naming version 1.1.0, confirms it, and polls the main looper until the
 * download finishes and an install intent is started. The downloaded file is compared byte for
 * byte with the server's APK. The installer screen is then built from that intent, and the test
 * checks that it starts the package-install view and finishes.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.caldario.libs.LibsId;
import com.caldario.libs.LibsString;
import com.caldario.libs.download.AppUpdater;
import com.caldario.libs.ui.InstallActivity;
import com.caldario.sspoken.teacher.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Main's update check finds the newer version; "update now" downloads the APK and hands it to InstallActivity. */
public class UpdateTest extends AppTest {

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		MainSession.signIn(server, 20001, "王丽", "teacher1");
		// Started with no run time; the update check is awaited through the dialog instead.
		MainActivity main = (MainActivity) start(MainActivity.class, null, 0);
		String title = main.getString(LibsString.libs_update_info, "1.1.0");
		// The dialog is found by its title text, formatted with the version the server offers.
		await(main, () -> MainSession.dialogWith(title) != null);
		Dialog update = MainSession.dialogWith(title);
		// The release notes shown must match the server's text exactly, line breaks included.
		assertNotNull(MainSession.find(update.getWindow().getDecorView(), "新增听力错题统计\n语音点评更清晰\n修复已知问题\n"));

		update.findViewById(LibsId.cw_dialog_button_ok).performClick();
		// Confirming shows the downloading dialog at once, before any data arrives.
		assertNotNull(MainSession.dialogWith(main.getString(LibsString.libs_downloading)));
		Intent install = null;
		// Polls for up to 15 seconds. Each pass idles the main looper so the download's callbacks
		// run, then sleeps 20 ms to let the background transfer move. If no install intent
		// appears, `install` stays null and the check below fails.
		for (long end = System.currentTimeMillis() + 15000; install == null && System.currentTimeMillis() < end;) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			install = Shadows.shadowOf(main).getNextStartedActivity();
			Thread.sleep(20);
		}
		assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
		// The APK's local path travels under the extra key `AppUpdater.downloadDir`.
		String apk = install.getStringExtra(AppUpdater.downloadDir);
		assertArrayEquals(server.file("appstore/apk/sspoken_teacher.apk"), Files.readAllBytes(new File(apk).toPath()));

		// `setup` runs the installer's lifecycle, during which it starts the view intent and
		// finishes.
		Activity installer = Robolectric.buildActivity(InstallActivity.class, install).setup().get();
		Intent view = Shadows.shadowOf(installer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("file://" + apk, view.getDataString());
		assertEquals("application/vnd.android.package-archive", view.getType());
		assertTrue(installer.isFinishing());
	}
}
