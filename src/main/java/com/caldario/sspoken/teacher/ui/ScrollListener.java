/*
 * Forwards each index change from the IndexListener widget to the view pager, so the pager shows
 * the matching page.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.widget.IndexListener;

class ScrollListener implements IndexListener {
	@Override
	public void onIndexChanged(int index) {
		activity.viewPager.setCurrentItem(index);
	}

	ScrollListener(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
