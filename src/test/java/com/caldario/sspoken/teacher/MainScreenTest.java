/*
 * Signs in the seeded teacher and opens Main directly. It waits for the server's integral and
 * avatar to replace the layout's defaults, then opens the sliding menu and taps its rows. After
 * each tap it checks which one of the three content fragments is visible. Row 0 is arrangement,
 * row 1 is look-up and row 2 is the re-login screen, which also sets the title.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldario.sspoken.teacher.ui.ArrangementWorkFragment;
import com.caldario.sspoken.teacher.ui.LookUpWorkFragment;
import com.caldario.sspoken.teacher.ui.MainActivity;
import com.caldario.sspoken.teacher.ui.ReLoginFragment;

import org.junit.Test;

/** Main with the sliding menu: the teacher's name, avatar and integral; the menu rows switch the content. */
public class MainScreenTest extends AppTest {

	@Test
	public void menuShowsTeacherAndSwitchesContent() throws Exception {
		MainSession.signIn(server, 20001, "王丽", "teacher1");
		MainActivity main = (MainActivity) start(MainActivity.class, null, 0);
		TextView integral = (TextView) main.findViewById(R.id.integral);
		View avatar = main.findViewById(R.id.avator);
		// The expected integral text is the app's format string filled with 320.
		String points = main.getString(R.string.integral, 320);
		// the layout's placeholder is replaced by the server's avatar (48 px)
		int placeholder = ((BitmapDrawable) main.getResources().getDrawable(R.drawable.menu_avatar)).getBitmap().getWidth();
		await(main, () -> points.equals(integral.getText().toString())
				&& ((BitmapDrawable) avatar.getBackground()).getBitmap().getWidth() != placeholder);
		assertEquals(main.getString(R.string.user_name, "王丽"),
				((TextView) main.findViewById(R.id.userName)).getText().toString());
		assertShown(main, ArrangementWorkFragment.class);

		// toggle opens the menu; the menu closing after the row tap shows that the row click also
		// hides it.
		main.toggle();
		await(main, () -> main.getSlidingMenu().isMenuShowing());
		row(main, 1).performClick();
		await(main, () -> !main.getSlidingMenu().isMenuShowing());
		assertShown(main, LookUpWorkFragment.class);
		row(main, 2).performClick();
		assertShown(main, ReLoginFragment.class);
		assertEquals(main.getString(R.string.help_set_title),
				((TextView) main.findViewById(R.id.title)).getText().toString());
		row(main, 0).performClick();
		assertShown(main, ArrangementWorkFragment.class);
	}

	/**
	 * The index is the row's child position in the menu container, and the click target is the
	 * row's item view.
	 */
	static View row(MainActivity main, int index) {
		return ((ViewGroup) main.findViewById(R.id.menuContainer)).getChildAt(index).findViewById(R.id.item);
	}

	/** Only this one of the three content fragments is visible. */
	static void assertShown(MainActivity main, Class<? extends Fragment> shown) throws Exception {
		// An always-true await gives queued main-thread work, such as a fragment switch, its turn
		// before the check.
		await(main, () -> true);
		// A fragment missing from the manager counts as not shown.
		for (Class<?> c : new Class<?>[] {ArrangementWorkFragment.class, LookUpWorkFragment.class, ReLoginFragment.class}) {
			Fragment f = main.getSupportFragmentManager().findFragmentByTag(c.getName());
			if (c == shown) {
				assertTrue(c.getSimpleName(), f != null && f.isVisible());
			} else {
				assertFalse(c.getSimpleName(), f != null && f.isVisible());
			}
		}
	}
}
