package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.stats.StatsSource;

/**
 * Feeds the three counts to StatsDispatcher: total is notMarkedCount, done is unmarkedCount,
 * errors is examCount. reset restarts the count chain.
 */
class TeacherHomeCountProvider implements StatsSource {
	final TeacherHomeFragment fragment;

	TeacherHomeCountProvider(TeacherHomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public int getTotal() {
		return fragment.notMarkedCount;
	}

	@Override
	public int getDone() {
		return fragment.unmarkedCount;
	}

	@Override
	public int getErrors() {
		return fragment.examCount;
	}

	@Override
	public void reset() {
		fragment.loadUserIntegral();
	}
}
