/*
 * Holds what the sign-in tests share. next() runs the looper until a screen of a given class is on
 * top. toast() and awaitToast() read CaldarioToast's message view. chooseSchool() goes from the
 * login screen through the city and school pickers. The @Before toast keeps a repeat of the
 * previous test's last message from being held back.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.LibsId;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.teacher.ui.CitySelectActivity;
import com.caldario.sspoken.teacher.ui.SchoolSelectActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import launch.Launch;

/** What the sign-in tests share: following the screens, reading toasts, choosing a school. */
public abstract class SignInTest extends AppTest {
	/** Row of 广州市 among the hot cities at the top of the city list. */
	static final int GUANGZHOU = 4;

	/** CaldarioToast holds back a message repeated within 3 s, across tests too: start from a blank one. */
	@Before
	public void blankToast() {
		CaldarioToast.makeText(RuntimeEnvironment.getApplication(), "");
	}

	/** Runs the looper, following the screens started, until one of the class shows. */
	static <T extends Activity> T next(Activity top, Class<T> c) throws Exception {
		// Gives up after 15 s of wall-clock time; the assertion then names the class expected and
		// the screen on top.
		long end = System.currentTimeMillis() + 15000;
		while (!c.isInstance(top) && System.currentTimeMillis() < end) {
			// Launch.run gets 50 and returns the activity now on top, which replaces top so that
			// newly started screens are followed.
			top = Launch.run(top, 50);
		}
		assertTrue(c.getSimpleName() + " not shown, top is " + top, c.isInstance(top));
		return c.cast(top);
	}

	/** The message of the toast shown last, or null. */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// The text comes from CaldarioToast's own message view, not from Toast's text, and null is
		// returned before any toast has shown.
		return t == null ? null : ((TextView) t.getView().findViewById(LibsId.toastMessage)).getText().toString();
	}

	/** Waits until the toast with the string resId shows. */
	static Activity awaitToast(Activity top, int resId) throws Exception {
		String expected = string(resId);
		try {
			// await only passes a boolean on, so a timeout would not show the text that did
			// appear.
			return await(top, () -> expected.equals(toast()));
		} catch (AssertionError e) {
			// Turns a timeout into a comparison of the expected and actual messages; if the
			// expected one arrived just then, the original error is rethrown.
			assertEquals(expected, toast());
			throw e;
		}
	}

	static String string(int resId, Object... args) {
		return RuntimeEnvironment.getApplication().getString(resId, args);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** From the login screen: the school button, a city row, then a school row once listed. */
	static void chooseSchool(Activity login, int cityRow, int schoolRow) throws Exception {
		click(login, IdResources.schoolSelectButton);
		CitySelectActivity city = next(login, CitySelectActivity.class);
		ListView cities = (ListView) city.findViewById(IdResources.city_list);
		// The click is done by position with a null view, which is enough for the picker's item
		// listener.
		cities.performItemClick(null, cityRow, cityRow);
		SchoolSelectActivity school = next(city, SchoolSelectActivity.class);
		ListView schools = (ListView) school.findViewById(IdResources.school_list);
		// Waits until the school list is loaded and holds schoolRow, so the click below does not
		// miss.
		await(school, () -> schools.getAdapter().getCount() > schoolRow);
		schools.performItemClick(null, schoolRow, schoolRow);
		// Choosing a school closes both pickers and returns to the login screen.
		assertTrue(school.isFinishing());
		assertTrue(city.isFinishing());
	}
}
