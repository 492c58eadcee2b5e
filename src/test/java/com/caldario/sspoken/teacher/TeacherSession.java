/*
 * Shared base class for the teacher-app tests, built on `AppTest`. Sign-in stores the user and
 * puts its token on the static `AsyncHttpRequest`, which `signOut` clears after each test. Around
 * this sit helpers that start screens with extras, lay out lists so their rows exist, tap rows and
 * pop-up entries, read toasts, and hand a finished screen's result back to its parent. The row and
 * result helpers assume a preceding `layout` or a finished child, and they assert on that.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.sspoken.teacher.bean.BookInfo;
import com.google.gson.Gson;
import com.caldario.sspoken.teacher.ui.MainActivity;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in teacher, as LoginActivity leaves one: the user saved with the server's token, the
 * token set on every request, then the main screen started.
 */
public abstract class TeacherSession extends AppTest {

	/**
	 * Saves the sign-in, then starts the main screen and lets it run for 300 ms so its first
	 * requests can proceed.
	 */
	protected static MainActivity signIn(long userId, String name, String password, int schoolId) throws Exception {
		saveSignIn(userId, name, password, schoolId);
		return (MainActivity) start(MainActivity.class, null, 300);
	}

	/** Only the sign-in state, for tests that start a later screen themselves. */
	protected static void saveSignIn(long userId, String name, String password, int schoolId) throws Exception {
		// `saveUser` returns the stored user; its server-issued token is what every later request
		// sends.
		AsyncHttpRequest.setToken(saveUser(userId, name, password, schoolId, null).getToken());
	}

	/** A book as the server lists it, for the intent extra "bookInfo". */
	protected static BookInfo book(int bookId, String bookName) {
		// Gson builds the bean from just these two fields, so all other fields keep their
		// defaults.
		return new Gson().fromJson("{\"bookId\":" + bookId + ",\"bookName\":\"" + bookName + "\"}", BookInfo.class);
	}

	/** Starts a screen with the extras its caller puts. */
	protected static Activity open(Class<? extends Activity> c, Intent extras) throws Exception {
		// Copies the given extras onto an explicit intent for the class, then lets the screen run
		// for 200 ms.
		return start(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtras(extras), 200);
	}

	/** The token is static: later tests start without this teacher's. */
	@After
	public void signOut() {
		AsyncHttpRequest.setToken(null);
	}

	/** The text of the last toast shown, or null. */
	protected static String toast() {
		// Returns null both when no toast was shown and when the toast has no view.
		Toast t = ShadowToast.getLatestToast();
		if (t == null || t.getView() == null) {
			return null;
		}
		View v = t.getView().findViewById(com.caldario.libs.LibsId.toastMessage);
		// Null also when the toast's view lacks the library's message view.
		return v == null ? null : ((TextView) v).getText().toString();
	}

	/**
	 * False when the id is not on the screen at all, as well as when the view is hidden.
	 */
	protected static boolean shown(Activity a, int id) {
		View v = a.findViewById(id);
		return v != null && v.isShown();
	}

	/** Lays a list out at phone size, so its rows exist as child views. */
	protected static <T extends View> T layout(T v) {
		// Exact specs of 480 by 1600 force the list to create child views for the rows that fit in
		// that size.
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 1600);
		return v;
	}

	/** Taps the row at a flat position of a laid-out list (group or child of an expandable list). */
	protected static void tapRow(AdapterView<?> list, int position) {
		layout(list);
		// Child views exist only for visible rows, so the flat position is offset by the first
		// visible position; a position outside the laid-out range yields a null row.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// `performItemClick` returns false when no item click listener handled the tap, which
		// fails the test.
		assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
	}

	/** Picks an entry of the pop-up list showing now (the title menu). */
	protected static void pickPopup(int index) {
		// The pop-up must be showing now; an earlier pop-up that was dismissed fails the check.
		PopupWindow w = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(w != null && w.isShowing());
		ListView list = (ListView) w.getContentView().findViewById(com.caldario.sspoken.IdResources.listView);
		// Builds a fresh view for the entry and passes the index as both position and id.
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
	}

	/** Hands a finished screen's result back to the screen that started it, as the system does. */
	protected static Activity returnTo(Activity parent, int requestCode, Activity child) {
		// The child must already have finished, or its result code and intent are not final.
		assertTrue(child.isFinishing());
		// Hands back the child's result code and intent exactly as it set them, under the parent's
		// request code.
		Shadows.shadowOf(parent).callOnActivityResult(requestCode, Shadows.shadowOf(child).getResultCode(),
				Shadows.shadowOf(child).getResultIntent());
		return parent;
	}
}
