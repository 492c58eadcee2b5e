/*
 * Drives the update decision of ApkUpdater and UpdateResponseHandler inside a Robolectric activity
 * and reads back which dialog, if any, appeared. decide builds an update XML in memory, parses it
 * with ApkUpdateParser and hands the parser straight to a new UpdateResponseHandler, so no network
 * is involved. check and oneUpdaterChecksTwice instead fetch the test server's update XML through
 * checkUpdate. Result keeps the first value given to onResult, so null means nothing was reported:
 * a prompt is showing or the activity was closed. ApkUpdater.upgradeHandled and
 * ApkUpdater.forceUpgrade are static and shared across calls, so decide resets the first and
 * forcedUpdateOrNothing restores the second.
 */
package com.caldario.libs.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.caldario.libs.LibsId;
import com.caldario.libs.LibsString;
import com.caldario.libs.update.ApkUpdateParser;
import com.caldario.sspoken.teacher.AppTest;
import com.caldario.sspoken.teacher.MainSession;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The update decision against the installed versionCode 1: forced when minVersionCode is higher,
 * an update when versionCode is higher, nothing otherwise; "do not remind" holds for 7 days.
 */
public class UpdateDecisionTest extends AppTest {

	/**
	 * The field is volatile because the check may report on another thread while await polls it
	 * from the test thread.
	 */
	static class Result extends UpdateCallback {
		volatile Object result;

		@Override
		public void onResult(Object... values) {
			// Only the first value is kept; in these tests it is 1 when a check ends without
			// showing a prompt.
			result = values[0];
		}
	}

	@Test
	public void forcedUpdateOrNothing() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		Result r = new Result();
		// versionCode 2 is above the installed 1 and minVersionCode 1 is not, so the ordinary
		// update dialog titled with versionName v2 appears.
		decide(host, r, 2, 1);
		Dialog update = MainSession.dialogWith(host.getString(LibsString.libs_update_info, "v2"));
		assertNotNull(update);
		update.dismiss();

		// When versionCode equals the installed 1, no dialog is shown and the check reports 1
		// instead.
		decide(host, r, 1, 1);
		assertNull(MainSession.dialogWith(host.getString(LibsString.libs_update_info, "v1")));
		assertEquals(1, r.result);

		// minVersionCode 2 is above the installed 1, so the forced prompt comes first. The finally
		// block resets the static forceUpgrade so the forced state cannot leak into other tests.
		try {
			decide(host, r, 3, 2);
			String forced = host.getString(LibsString.libs_version_too_low_info);
			// Accepting the forced prompt leads on to the update dialog for v3.
			MainSession.dialogWith(forced).findViewById(LibsId.cw_dialog_button_ok).performClick();
			update = MainSession.dialogWith(host.getString(LibsString.libs_update_info, "v3"));
			// A forced update hides the do-not-remind box, so this update cannot be postponed.
			assertEquals(View.INVISIBLE, update.findViewById(LibsId.noRemainMe).getVisibility());
			update.dismiss();
			decide(host, r, 3, 2);
			// Declining the forced prompt finishes the host activity and reports no result.
			MainSession.dialogWith(forced).findViewById(LibsId.cw_dialog_button_cancel).performClick();
			assertTrue(host.isFinishing());
			assertNull(r.result);
		} finally {
			ApkUpdater.forceUpgrade = false;
		}
	}

	/** Feeds the parsed update XML to the check's reply handler, as a fresh check would. */
	private static void decide(Activity host, Result r, int versionCode, int minVersionCode) throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<apk>\n<versionCode>" + versionCode
				+ "</versionCode>\n<versionName>v" + versionCode + "</versionName>\n<minVersionCode>" + minVersionCode
				+ "</minVersionCode>\n<updateInfo>\n<info>changes</info>\n</updateInfo>\n"
				+ "<downloadUrl>http://127.0.0.1/a.apk</downloadUrl>\n<fileName>a.apk</fileName>\n</apk>\n";
		ApkUpdateParser parser = new ApkUpdateParser();
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), parser);
		// The static upgradeHandled flag and the last result are cleared, so each call starts the
		// way a fresh check would.
		ApkUpdater.upgradeHandled = false;
		r.result = null;
		// Calling the reply handler directly skips the request for the XML; the parsed versions
		// alone drive the decision.
		new UpdateResponseHandler(new ApkUpdater(host, null, r), false, true).onXmlResult(parser, 0, null);
	}

	@Test
	public void compactDocumentWithEscapedUrl() throws Exception {
		// The compact document has no whitespace between elements. The SAX parser turns &amp;
		// inside text back into &, so the check expects two info entries and a URL joined by a
		// plain ampersand.
		String xml = "<apk><versionCode>2</versionCode><updateInfo><info>a &amp; b</info><info>c</info></updateInfo>"
				+ "<downloadUrl>http://127.0.0.1/get?app=1&amp;file=a.apk</downloadUrl></apk>";
		ApkUpdateParser parser = new ApkUpdateParser();
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), parser);
		assertArrayEquals(new String[] {"a & b", "c"}, parser.getApkInfo().getUpdateInfos());
		assertEquals("http://127.0.0.1/get?app=1&file=a.apk", parser.getApkInfo().getDownloadUrl());
	}

	@Test
	public void noRemindSkipsThePromptForSevenDays() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		String title = host.getString(LibsString.libs_update_info, "1.1.0");
		// The first manual check against the server's XML (code 2, installed 1) shows the prompt
		// and reports nothing.
		assertNull(check(host).result);
		Dialog dialog = MainSession.dialogWith(title);
		CheckBox noRemind = (CheckBox) dialog.findViewById(LibsId.noRemainMe);
		assertEquals(View.VISIBLE, noRemind.getVisibility());
		// Ticking the visible box and then dismissing the dialog stores the no-remind choice.
		noRemind.performClick();
		dialog.dismiss();

		// While that choice is in force, the next check reports 1 and shows no dialog.
		assertEquals(1, check(host).result);
		assertNull(MainSession.dialogWith(title));

		// Writing a time 8 days before now (8 × 86,400,000 ms = 691,200,000 ms) to
		// APK_UPDATE_EXPIRE_CONFIG ends the suppression, so the prompt comes back.
		AppUtils.putLong("APK_UPDATE_EXPIRE_CONFIG", System.currentTimeMillis() - 8 * 86400000L);
		assertNull(check(host).result);
		assertNotNull(MainSession.dialogWith(title));
	}

	@Test
	public void oneUpdaterChecksTwice() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		String title = host.getString(LibsString.libs_update_info, "1.1.0");
		// One ApkUpdater instance must be able to run checkUpdate a second time and prompt again.
		ApkUpdater updater = new ApkUpdater(host, server.baseUrl() + "/appstore/update/xmls/app_sspoken_teacher.xml", new Result());
		for (int i = 0; i < 2; i++) {
			updater.checkUpdate(true);
			// await polls until the prompt exists; it is then dismissed so the next loop waits for
			// a new one.
			await(host, () -> MainSession.dialogWith(title) != null);
			MainSession.dialogWith(title).dismiss();
		}
	}

	/** A manual check of the server's update XML (version 1.1.0, code 2), run until it prompts or reports. */
	private static Result check(Activity host) throws Exception {
		Result r = new Result();
		String title = host.getString(LibsString.libs_update_info, "1.1.0");
		new ApkUpdater(host, server.baseUrl() + "/appstore/update/xmls/app_sspoken_teacher.xml", r).checkUpdate(true);
		// The wait ends on whichever outcome the decision produces: a reported result or the 1.1.0
		// prompt.
		await(host, () -> r.result != null || MainSession.dialogWith(title) != null);
		return r;
	}
}
