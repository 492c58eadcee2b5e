/*
 * Retry hook that repeats the question-detail request for the one ErrorStatistics it was built
 * with, by calling the activity's loadQuestionDetail again.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;
import com.caldario.sspoken.teacher.bean.ErrorStatistics;

class ErrorStatisticsRunnable implements RetryListener {
	@Override
	public void onRetry() {
		activity.loadQuestionDetail(statistics);
	}

	private final ErrorStatistics statistics;

	ErrorStatisticsRunnable(final LookSyncSpeakActivity activity, final ErrorStatistics statistics) {
		this.activity = activity;
		this.statistics = statistics;
	}

	final LookSyncSpeakActivity activity;
}
