/*
 * Exercises city and school choice in the login flow. The city list puts hot cities first, the
 * letter bar scrolls it, and the school list is filtered by name or pinyin initials. Choosing a
 * school closes both pickers and fills the login screen. The tests also check that the letter
 * overlay leaves the window manager when the screen is destroyed, and that apply-join opens from
 * two places. next(a, C) is used to reach each screen a tap starts.
 */
package com.caldario.sspoken.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.City;
import com.caldario.sspoken.teacher.ui.CitySelectActivity;
import com.caldario.sspoken.teacher.ui.LoginActivity;
import com.caldario.sspoken.teacher.ui.SchoolSelectActivity;
import com.caldario.sspoken.ui.ApplyJoinActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** City list from address.db, hot cities, letter bar, school list, search, choice, apply-join. */
public class CitySchoolTest extends SignInTest {

	/**
	 * Rows are City beans, so the adapter item is cast directly.
	 */
	private static City city(ListView cities, int row) {
		return (City) cities.getAdapter().getItem(row);
	}

	@Test
	public void cityAndSchoolChosenFromLogin() throws Exception {
		Activity login = start(LoginActivity.class, null, 0);
		click(login, IdResources.schoolSelectButton);
		CitySelectActivity city = next(login, CitySelectActivity.class);
		ListView cities = (ListView) city.findViewById(IdResources.city_list);
		// the hot cities head the list under "#", then every city by its letter
		assertEquals("广州市", city(cities, GUANGZHOU).getZoneStr());
		// Counts the leading rows sorted under "#"; nine hot cities come before the first lettered
		// city, "B".
		int hot = 0;
		while ("#".equals(city(cities, hot).getStrSort())) {
			hot++;
		}
		assertEquals(9, hot);
		assertEquals("B", city(cities, hot).getStrSort());

		// The position is passed both as position and as id, as performItemClick expects.
		cities.performItemClick(null, GUANGZHOU, GUANGZHOU);
		SchoolSelectActivity school = next(city, SchoolSelectActivity.class);
		ListView schools = (ListView) school.findViewById(IdResources.school_list);
		await(school, () -> schools.getAdapter().getCount() == 3);
		schools.performItemClick(null, 1, 1);
		// One school tap closes both pickers and hands the school name back to Login.
		assertTrue(school.isFinishing() && city.isFinishing());
		assertEquals("广州市育才实验学校", text(login, IdResources.schoolName));
	}

	/** A letter on the bar scrolls to its first city; the search matches names and pinyin initials. */
	@Test
	public void letterBarAndSearch() throws Exception {
		Activity city = start(CitySelectActivity.class, null, 0);
		ListView cities = (ListView) city.findViewById(IdResources.city_list);
		View bar = city.findViewById(IdResources.cityLetterListView);
		// The bar holds 27 equal slots, "#" then A to Z; N has index 14, so its centre sits at
		// 14.5/27 of the height.
		float y = bar.getHeight() * (14 + 0.5f) / 27; // "#", A..Z: N is the 15th
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		// A down then an up 10 ms later, at the same point, works like a tap on that letter.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
		// Waits until the first visible row is the first city sorted under N.
		await(city, () -> "N".equals(city(cities, cities.getFirstVisiblePosition()).getStrSort()));
		assertEquals("南京市", city(cities, cities.getFirstVisiblePosition()).getZoneStr());

		cities.performItemClick(null, GUANGZHOU, GUANGZHOU);
		SchoolSelectActivity school = next(city, SchoolSelectActivity.class);
		ListView schools = (ListView) school.findViewById(IdResources.school_list);
		await(school, () -> schools.getAdapter().getCount() == 3);
		// Search by name gives one school; "GZS" matches pinyin initials of two; no match shows
		// the empty view; and "" brings back all three.
		type(school, IdResources.school_search, "天河");
		assertEquals(1, schools.getAdapter().getCount());
		type(school, IdResources.school_search, "GZS");
		assertEquals(2, schools.getAdapter().getCount());
		type(school, IdResources.school_search, "xyz");
		assertEquals(View.VISIBLE, school.findViewById(IdResources.no_search_linear).getVisibility());
		type(school, IdResources.school_search, "");
		assertEquals(3, schools.getAdapter().getCount());
		schools.performItemClick(null, 2, 2);
		assertTrue(school.isFinishing());
	}

	/** The letter overlay, added to the window manager, leaves with the city screen. */
	@Test
	public void letterOverlayRemovedWithScreen() throws Exception {
		// A controller is kept so the lifecycle can be ended by hand below.
		ActivityController<CitySelectActivity> city = Robolectric.buildActivity(CitySelectActivity.class).setup();
		// getDeclaredField looks only in the named class, so the field is looked up on
		// com.caldario.sspoken.ui.CitySelectActivity, where it is declared.
		Field overlay = com.caldario.sspoken.ui.CitySelectActivity.class.getDeclaredField("overlayText");
		overlay.setAccessible(true);
		View text = (View) overlay.get(city.get());
		// Idling lets the posted window additions run before the attach check.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(text.isAttachedToWindow());
		// Destroying the screen has to take the overlay off the window, or the view would stay
		// attached.
		city.pause().stop().destroy();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertFalse(text.isAttachedToWindow());
	}

	/** A city without schools says so; apply-join opens from the school search and from Login. */
	@Test
	public void noSchoolAndApplyJoin() throws Exception {
		Activity city = start(CitySelectActivity.class, null, 0);
		ListView cities = (ListView) city.findViewById(IdResources.city_list);
		// The row right after Guangzhou is Shenzhen, a city with no schools.
		int shenzhen = GUANGZHOU + 1;
		assertEquals("深圳市", city(cities, shenzhen).getZoneStr());
		cities.performItemClick(null, shenzhen, shenzhen);
		SchoolSelectActivity school = next(city, SchoolSelectActivity.class);
		View none = school.findViewById(IdResources.no_school_layou);
		await(school, () -> none.getVisibility() == View.VISIBLE);
		// The message is formatted with the city name twice.
		assertEquals(string(StringResources.search_school_no_text_1, "深圳市", "深圳市"),
				text(school, IdResources.apply_content));
		assertEquals(string(StringResources.search_school_no), text(school, IdResources.title));

		city = start(CitySelectActivity.class, null, 0);
		((ListView) city.findViewById(IdResources.city_list)).performItemClick(null, GUANGZHOU, GUANGZHOU);
		school = next(city, SchoolSelectActivity.class);
		ListView schools = (ListView) school.findViewById(IdResources.school_list);
		await(school, () -> schools.getAdapter().getCount() == 3);
		type(school, IdResources.school_search, "xyz");
		// With no search match, button_open starts apply-join titled with the chosen city.
		click(school, IdResources.button_open);
		ApplyJoinActivity apply = next(school, ApplyJoinActivity.class);
		assertEquals("广州市", text(apply, IdResources.title));

		Activity login = start(LoginActivity.class, null, 0);
		// From Login, apply-join shows the general apply text instead.
		click(login, IdResources.applyJoin);
		apply = next(login, ApplyJoinActivity.class);
		assertEquals(string(StringResources.apply_content), text(apply, IdResources.apply_content));
	}
}
