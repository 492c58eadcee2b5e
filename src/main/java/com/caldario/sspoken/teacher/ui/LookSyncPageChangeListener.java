/*
 * Keeps LookSyncSpeakActivity's slide menu in step with its view pager; only page selection
 * matters, and the scroll callbacks do nothing.
 */
package com.caldario.sspoken.teacher.ui;

import android.support.v4.view.ViewPager;

class LookSyncPageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Moves the slide menu to the swiped page. It is skipped when pager and menu already match.
	 */
	@Override
	public void onPageSelected(int position) {
		if (activity.viewPager.getCurrentItem() != activity.slideMenu.getCurrentIndex()) {
			// The menu moves to the position passed in, not to the index read from the pager.
			activity.slideMenu.selectItem(position);
		}
	}

	LookSyncPageChangeListener(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
