/*
 * Helpers for the look-up tests. signIn seeds a saved teacher and starts the app at Welcome so
 * that auto-login lands on Main. openLookUp, chooseTab and pullToRefresh then drive the look-up
 * fragment, and each waits until a new list or the empty view is shown. The waits compare the
 * ListView's adapter object before and after, so a load counts only when the fragment sets a new
 * adapter. The remaining methods read rows and their texts for assertions, and the single audio
 * player is reset before a sign-in and after every test.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.libs.download.AppUtils;
import com.caldario.sspoken.bean.ListItemSyncWorkContent;
import com.caldario.sspoken.playback.AudioPlayer;
import com.caldario.sspoken.teacher.ui.LookUpWorkFragment;
import com.caldario.sspoken.teacher.ui.MainActivity;
import com.caldario.sspoken.teacher.ui.WelcomeActivity;
import com.caldario.sspoken.ui.MenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import launch.Launch;

/** Shared steps of the look-up and marking tests (jobs 15 to 18). */
public abstract class LookUpSupport extends AppTest {

	/**
	 * A seeded teacher saved with auto-login and the token of the server's password grant, as a
	 * finished sign-in leaves her; the program starts at Welcome and shows Main.
	 */
	public static MainActivity signIn(long userId) throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		resetPlayer();
		String[] account = null;
		// Looks the teacher up in the stub server's accounts: field 0 is the id, 1 the name, 2 the
		// password and 4 the school id parsed as an int; the loop does not stop at a match, so the
		// last match wins.
		for (String[] a : server.accounts()) {
			if (a[0].equals("" + userId)) {
				account = a;
			}
		}
		saveUser(userId, account[1], account[2], Integer.parseInt(account[4]), null);
		// The assertion below expects Welcome, with this flag set, to end on Main.
		AppUtils.putBoolean(pkg + "_AUTO_LOGIN", true);
		Activity shown = start(WelcomeActivity.class, null, 500);
		assertTrue(shown.toString(), shown instanceof MainActivity);
		return (MainActivity) shown;
	}

	/**
	 * The audio player is one per process, made for the storage of the run that made it: a test
	 * starts, and leaves, without one (the screens' onDestroy, which would stop it, does not run).
	 */
	@After
	public void leaveNoPlayer() {
		resetPlayer();
	}

	/**
	 * Stops, then releases, the one shared instance; this runs both before a sign-in and after
	 * each test.
	 */
	static void resetPlayer() {
		AudioPlayer.getInstance().stop();
		AudioPlayer.getInstance().release();
	}

	/** Taps 查看作业 in the side menu and waits for the first tab's list (or its empty view). */
	public static ListView openLookUp(final MainActivity main) throws Exception {
		// Finds the menu label by its exact text, then climbs to the ancestor tagged with a
		// MenuItem, which is the view that takes the click; this relies on the label sitting under
		// such a row.
		View item = findText(main.getWindow().getDecorView(), main.getString(R.string.look_up_work));
		while (!(item.getTag() instanceof MenuItem)) {
			item = (View) item.getParent();
		}
		assertTrue(item.performClick());
		// Waits for three things in order: the fragment is added under its class name, its view
		// exists, and a list or the empty view is shown; passing null as the previous adapter
		// makes any adapter count as new.
		await(main, () -> main.getSupportFragmentManager().findFragmentByTag(LookUpWorkFragment.class.getName()) != null
				&& lookUp(main).getView() != null && loaded(main, null));
		return (ListView) lookUpView(main, R.id.lookUpLV);
	}

	public static LookUpWorkFragment lookUp(MainActivity main) {
		return (LookUpWorkFragment) main.getSupportFragmentManager().findFragmentByTag(LookUpWorkFragment.class.getName());
	}

	/** A view of the look-up screen (the hidden arranging screen has views with the same ids). */
	public static View lookUpView(MainActivity main, int id) {
		return lookUp(main).getView().findViewById(id);
	}

	/** A list other than the one before is shown, or the empty view. */
	private static boolean loaded(MainActivity main, Object before) {
		// True when the adapter differs from before and has at least one row, or when the empty
		// view is visible; && binds before ||, so a visible empty view is enough on its own.
		ListView list = (ListView) lookUpView(main, R.id.lookUpLV);
		return list.getAdapter() != before && !rows(list).isEmpty()
				|| lookUpView(main, R.id.no_work).getVisibility() == View.VISIBLE;
	}

	/** Opens the title's pop menu and picks a tab (0 sync, 1 exam, 2 listening); waits for its list. */
	public static ListView chooseTab(final MainActivity main, int tab) throws Exception {
		ListView list = (ListView) lookUpView(main, R.id.lookUpLV);
		// Kept to tell the tab's fresh list apart from the one already shown.
		final Object before = list.getAdapter();
		assertTrue(lookUpView(main, R.id.title_menu).performClick());
		// The popup is taken as the latest one the application shadow saw, so the title click must
		// be what opened it.
		PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		ListView items = (ListView) pop.getContentView().findViewById(R.id.listView);
		// The row view is built from the popup's adapter for the tab position and clicked with
		// that position as both position and id.
		assertTrue(items.performItemClick(items.getAdapter().getView(tab, null, items), tab, tab));
		await(main, () -> loaded(main, before));
		return list;
	}

	/** Pulls the list down past its header and lets go, with frames drawn between the moves. */
	public static void pullToRefresh(MainActivity main, final ListView list) throws Exception {
		final Object before = list.getAdapter();
		// All events share one down time t, and each event time is t plus the y value, so the
		// times keep moving forward.
		long t = SystemClock.uptimeMillis();
		// Down at y 10, then moves from 40 to 400 in steps of 30 (13 moves), then up at 400 after
		// 500 ms; the 20 ms of frames after each move let the list lay out its header as it is
		// dragged.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 400; y += 30) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
			frames(20);
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
		// A refresh counts only once a new adapter with rows is set; a pull that keeps the old
		// adapter leaves this wait unmet.
		await(main, () -> list.getAdapter() != before && !rows(list).isEmpty());
	}

	/** Runs the main looper's clock forward (layout passes, animations, press durations). */
	public static void frames(long millis) {
		// Advances the paused main looper by the given time, running every task that falls due in
		// it.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Taps the first row whose texts contain the given text and returns the screen it opens. */
	public static Activity openRow(MainActivity main, ListView list, String text) throws Exception {
		// Only work rows are tested, and the first one whose bound texts contain the text as a
		// substring is clicked.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof ListItemSyncWorkContent && rowText(list, i).contains(text)) {
				assertTrue(list.performItemClick(list.getAdapter().getView(i, null, list), i, i));
				// Launch.run gives the screen on top after 100 ms; for a row that opens something
				// it must differ from Main.
				Activity top = Launch.run(main, 100);
				assertTrue(top.toString(), top != main);
				return top;
			}
		}
		throw new AssertionError("no row " + text + " in " + listText(list));
	}

	/** The list's own rows (no header or footer). */
	public static List<Object> rows(ListView list) {
		List<Object> out = new ArrayList<Object>();
		// With no adapter the result is an empty list rather than an error, and null items are
		// dropped.
		if (list.getAdapter() != null) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				Object o = list.getAdapter().getItem(i);
				if (o != null) {
					out.add(o);
				}
			}
		}
		return out;
	}

	/** The work rows of the list, in order. */
	public static List<ListItemSyncWorkContent> workRows(ListView list) {
		List<ListItemSyncWorkContent> out = new ArrayList<ListItemSyncWorkContent>();
		for (Object o : rows(list)) {
			if (o instanceof ListItemSyncWorkContent) {
				out.add((ListItemSyncWorkContent) o);
			}
		}
		return out;
	}

	/** The texts a row shows, as the list binds it. */
	public static String rowText(ListView list, int position) {
		// Binds a fresh row view for the position without recycling, so the texts are what the
		// adapter would draw now.
		return texts(list.getAdapter().getView(position, null, list));
	}

	/** The texts of all rows, one row a line. */
	public static String listText(ListView list) {
		StringBuilder sb = new StringBuilder();
		// A header row showing a class, followed by a work row showing a name and 3/4, comes out
		// as "class|" and "name|3/4|" on two lines; this is the shape the tests' contains checks
		// expect.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			sb.append(rowText(list, i)).append('\n');
		}
		return sb.toString();
	}

	/** The visible texts under a view, each followed by '|' (empty ones left out). */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		texts(v, sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		// A view that is not VISIBLE (invisible or gone) is skipped together with all its
		// children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts add nothing, not even the separator.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/**
	 * Depth-first search in child order for a TextView whose whole text equals the given one; it
	 * returns the first found, or null, and unlike texts it does not skip hidden views.
	 */
	public static View findText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Fails with an assertion rather than a cast error when the id is absent; callers may pass the
	 * view itself with its own id, which findViewById also matches.
	 */
	public static String text(View v, int id) {
		TextView t = (TextView) v.findViewById(id);
		assertNotNull(t);
		return t.getText().toString();
	}
}
