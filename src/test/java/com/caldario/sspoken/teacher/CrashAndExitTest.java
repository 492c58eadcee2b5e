/*
 * Two ways the app shuts down. A thread's uncaught exception must leave exactly one crash report
 * in the log folder and kill the process. The account-exit broadcast must finish every open screen
 * and kill the process too.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.caldario.libs.download.FileUtils;
import com.caldario.sspoken.teacher.ui.MainActivity;
import com.caldario.sspoken.ui.AboutActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;

/** An uncaught exception writes the crash report and ends the app; the account-exit broadcast finishes its screens. */
public class CrashAndExitTest extends AppTest {

	@Test
	public void uncaughtExceptionWritesCrashReport() throws Exception {
		// Creating the lazy application first puts its crash handling in place before the thread
		// throws.
		RuntimeEnvironment.getApplication();
		File log = new File(FileUtils.getRootDir(), "log");
		Thread worker = new Thread(() -> {
			throw new IllegalStateException("crash-report-marker");
		});
		worker.start();
		// Joined with a 15 s bound, so the report is written before the folder is listed.
		worker.join(15000);
		File[] reports = log.listFiles();
		assertEquals(1, reports.length);
		// Expected name form: "crash-", three numbers joined by dashes, then ".cr".
		assertTrue(reports[0].getName().matches("crash-\\d+-\\d+-\\d+\\.cr"));
		// ISO-8859-1 maps every byte to a char, so any report decodes and the ASCII marker can be
		// found.
		String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(report, report.contains("crash-report-marker"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void accountExitBroadcastFinishesScreens() throws Exception {
		MainSession.signIn(server, 20001, "王丽", "teacher1");
		Activity main = start(MainActivity.class, null, 0);
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// One broadcast must reach both screens, each started in its own way.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.caldario.account.exit"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertTrue(about.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
