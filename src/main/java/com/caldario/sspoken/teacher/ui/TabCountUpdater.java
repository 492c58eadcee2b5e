/*
 * Keeps the title badge and the popup numbers in step with the fragment's StatsDispatcher, to
 * which setupMenu attaches it. Each callback first refreshes the badge for the selected tab. Then,
 * only once the popup list has been built, it rereads its tab's count from the dispatcher rather
 * than using the argument. It writes that count into counts and into the matching PopInfo (0 sync,
 * 1 exam, 2 hearing) and redraws the menu.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.bean.PopInfo;
import com.caldario.sspoken.teacher.stats.StatsListener;

class TabCountUpdater implements StatsListener {
	final LookUpWorkFragment fragment;

	TabCountUpdater(LookUpWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSyncCountChanged(int count) {
		fragment.refreshTabBadge();

		// popInfos stays null until the title is first tapped, so earlier changes reach only the
		// badge, and counts catches up when the popup is built.
		if (fragment.popInfos != null && !fragment.popInfos.isEmpty()) {
			fragment.counts[0] = fragment.lookUpCounter.getSyncCount();
			fragment.popInfos.get(0).setNumber(fragment.counts[0]);
			fragment.updatePopMenu(fragment.popInfos);
		}
	}

	@Override
	public void onExamCountChanged(int count) {
		fragment.refreshTabBadge();
		if (fragment.popInfos != null && !fragment.popInfos.isEmpty()) {
			fragment.counts[1] = fragment.lookUpCounter.getExamCount();
			fragment.popInfos.get(1).setNumber(fragment.counts[1]);
			fragment.updatePopMenu(fragment.popInfos);
		}
	}

	@Override
	public void onHearingCountChanged(int count) {
		fragment.refreshTabBadge();
		if (fragment.popInfos != null && !fragment.popInfos.isEmpty()) {
			fragment.counts[2] = fragment.lookUpCounter.getHearingCount();
			fragment.popInfos.get(2).setNumber(fragment.counts[2]);
			fragment.updatePopMenu(fragment.popInfos);
		}
	}

}
