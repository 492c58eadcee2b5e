/*
 * Checks the four-page guide. Simulated swipes move the pager one page at a time, and
 * FlowIndicator's currentIndex follows. The start button shows only on the last page. Back is
 * ignored; the start button finishes the guide with RESULT_OK.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.ui.GuideActivity;
import com.caldario.sspoken.widget.FlowIndicator;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Shadows;

import launch.Launch;

/** The guide's pages are swiped through, the indicator follows, the last page closes it. */
public class GuideTest extends SignInTest {

	/** A finger drag from right to left across the pager. */
	private static void swipeLeft(View pager) {
		long t = SystemClock.uptimeMillis();
		// From 90% to 10% of the width at mid-height: a long leftward drag.
		float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.9f, to = pager.getWidth() * 0.1f;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		// Ten moves 10 ms apart, each 8% of the width further; the UP comes at 110 ms, after the
		// last move.
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					from + (to - from) * i / 10, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, y, 0));
	}

	@Test
	public void pagesIndicatorAndStart() throws Exception {
		Activity guide = start(GuideActivity.class, null, 0);
		ViewPager pager = (ViewPager) guide.findViewById(IdResources.guide_pager);
		FlowIndicator indicator = (FlowIndicator) guide.findViewById(IdResources.guide_indicator);
		// The indicator's position is read through reflection.
		Field current = FlowIndicator.class.getDeclaredField("currentIndex");
		current.setAccessible(true);
		View start = guide.findViewById(IdResources.guide_exp);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(View.GONE, start.getVisibility());

		// After each swipe the pager, the indicator and the start button are checked; the button
		// shows only at page 3, the last of four.
		for (int page = 1; page < 4; page++) {
			swipeLeft(pager);
			// 100 ms of looper time lets the page-settle scroll finish before the checks.
			Launch.run(guide, 100);
			assertEquals(page, pager.getCurrentItem());
			assertEquals(page, current.getInt(indicator));
			assertEquals(page == 3 ? View.VISIBLE : View.GONE, start.getVisibility());
		}
		guide.onBackPressed();
		assertFalse("back is kept from the guide", guide.isFinishing());
		// performClick is true only because the button has a listener; it ends the guide.
		assertTrue(start.performClick());
		assertTrue(guide.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(guide).getResultCode());
	}
}
