/*
 * Walks the settings tab of Main and the feedback screen. Each settings entry is clicked on Main,
 * and the started intent is taken with started(), which consumes Shadow's queue of started
 * activities. The clicks must therefore be read off in the same order they were made. The feedback
 * part sends a wrong captcha and then the one the server last issued. A second test checks that
 * feedback stops at the first empty or badly formed field and puts the focus there.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.caldario.libs.download.AppUtils;
import com.caldario.sspoken.teacher.ui.MainActivity;
import com.caldario.sspoken.teacher.ui.ReLoginActivity;
import com.caldario.sspoken.ui.AboutActivity;
import com.caldario.sspoken.ui.OperatingActivity;
import com.caldario.sspoken.ui.ReactionActivity;

import org.junit.Test;
import org.robolectric.Shadows;

/** Settings and help: operating guide, feedback with captcha, dial, copy QQ, about, exit login to re-login. */
public class SettingsTest extends AppTest {

	@Test
	public void settingsEntriesWork() throws Exception {
		MainSession.signIn(server, 20001, "王丽", "teacher1");
		MainActivity main = (MainActivity) start(MainActivity.class, null, 0);
		// Row 2 of Main opens the settings page; the wait holds until its views are inflated.
		MainScreenTest.row(main, 2).performClick();
		await(main, () -> main.findViewById(R.id.set_operating) != null);

		click(main, R.id.set_operating);
		Activity guide = start(OperatingActivity.class, started(main, OperatingActivity.class), 0);
		// The operating guide has exactly one page.
		assertEquals(1, ((ViewPager) guide.findViewById(R.id.vPager)).getAdapter().getCount());

		click(main, R.id.set_about_work);
		Activity about = start(AboutActivity.class, started(main, AboutActivity.class), 0);
		assertEquals(about.getString(R.string.about_version, "1.0"),
				((TextView) about.findViewById(R.id._version)).getText().toString());

		click(main, R.id.phone_layou);
		Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Dialing only opens the dialer with the support number as a tel: URI, and places no call.
		assertEquals("tel:" + main.getString(R.string.operating_phone_text3), dial.getDataString());

		click(main, R.id.qq_layou);
		// The QQ entry copies the number to the clipboard and confirms with the clip_board toast.
		assertEquals(main.getString(R.string.operating_text2_q),
				((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertTrue(MainSession.toastShows(main.getString(R.string.clip_board)));

		click(main, R.id.set_reaction);
		ReactionActivity reaction = (ReactionActivity) start(ReactionActivity.class, started(main, ReactionActivity.class), 0);
		View captcha = reaction.findViewById(R.id.reaction_imgae);
		// The captcha image appears once it has loaded, so the code typed later belongs to the
		// image shown.
		await(reaction, () -> captcha.getVisibility() == View.VISIBLE);
		type(reaction, R.id.reaction_messgae, "希望增加听力练习");
		type(reaction, R.id.reaction_contact, "13812345678");
		type(reaction, R.id.reaction_viey, "wrong");
		click(reaction, R.id.reaction_sub_but);
		TextView code = (TextView) reaction.findViewById(R.id.reaction_viey);
		// A wrong code empties the code field; the wait ends on that, and the vertify_wrong toast
		// must have shown.
		await(reaction, () -> code.getText().length() == 0);
		assertTrue(MainSession.toastShows(reaction.getString(R.string.vertify_wrong)));
		// The server's last issued code passes, the screen finishes, and report_success is shown.
		type(reaction, R.id.reaction_viey, server.lastCaptchaCode());
		click(reaction, R.id.reaction_sub_but);
		await(reaction, () -> reaction.isFinishing());
		assertTrue(MainSession.toastShows(reaction.getString(R.string.report_success)));

		click(main, R.id.eixt_app);
		// Leaving the account opens ReLogin for the same user, turns auto-login off (the
		// preference's default of true makes a missing one fail), and finishes Main.
		Intent relogin = started(main, ReLoginActivity.class);
		assertEquals(20001, relogin.getLongExtra("USER_ID", 0));
		assertFalse(AppUtils.getBoolean(main.getPackageName() + "_AUTO_LOGIN", true));
		assertTrue(main.isFinishing());
	}

	@Test
	public void feedbackChecksEachFieldInOrder() throws Exception {
		MainSession.signIn(server, 20001, "王丽", "teacher1");
		ReactionActivity reaction = (ReactionActivity) start(ReactionActivity.class, null, 0);
		String submit = ((TextView) reaction.findViewById(R.id.reaction_sub_but)).getText().toString();
		// Each check fills only the fields before it, so every refusal names the first field still
		// wrong.
		checkRefused(reaction, R.string.problem_content_cannt_null, R.id.reaction_messgae);
		type(reaction, R.id.reaction_messgae, "希望增加听力练习");
		checkRefused(reaction, R.string.problem_content_contract_cannt_null, R.id.reaction_contact);
		type(reaction, R.id.reaction_contact, "12345");
		// "12345" is refused as a contact while "020-87654321" passes, so the check is on the
		// format and not only on emptiness.
		checkRefused(reaction, R.string.problem_content_contract_cannt_error, R.id.reaction_contact);
		type(reaction, R.id.reaction_contact, "020-87654321");
		checkRefused(reaction, R.string.problem_vertify_cannt_null, R.id.reaction_viey);
		// The button label is unchanged after the last refusal.
		assertEquals(submit, ((TextView) reaction.findViewById(R.id.reaction_sub_but)).getText().toString());
	}

	private static void checkRefused(Activity a, int message, int field) {
		// The expected message is also the assertion message, so a failure names the check that
		// was skipped.
		click(a, R.id.reaction_sub_but);
		assertTrue(a.getString(message), MainSession.toastShows(a.getString(message)));
		assertTrue(a.findViewById(field).isFocused());
	}

	/** The next screen Main started, which must be of this class. */
	private static Intent started(Activity main, Class<? extends Activity> c) {
		// getNextStartedActivity takes the intent off Shadow's queue, so each call checks the next
		// screen started.
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(c.getName(), next.getComponent().getClassName());
		return next;
	}
}
