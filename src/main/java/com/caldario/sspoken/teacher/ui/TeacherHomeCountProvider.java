package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.stats.StatsSource;

/**
 * Feeds the three counts to StatsDispatcher: the sync count is notMarkedCount, the exam
 * count simulationCount and the hearing count listeningCount. reset restarts the count chain.
 */
class TeacherHomeCountProvider implements StatsSource {
	final TeacherHomeFragment fragment;

	TeacherHomeCountProvider(TeacherHomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public int getSyncCount() {
		return fragment.notMarkedCount;
	}

	@Override
	public int getExamCount() {
		return fragment.simulationCount;
	}

	@Override
	public int getHearingCount() {
		return fragment.listeningCount;
	}

	@Override
	public void reset() {
		fragment.loadPendingCounts();
	}
}
