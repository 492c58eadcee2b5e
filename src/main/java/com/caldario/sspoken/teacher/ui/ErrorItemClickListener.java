/*
 * Row click for an error-statistics item: it toggles that row's expanded state in the activity's
 * errorAdapter and, if needed, requests the item's details.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.bean.ErrorStatistics;

class ErrorItemClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		binder.activity.errorAdapter.toggleExpanded(position);
		// Details are fetched only while eps is still null; once ErrorStatisticsUpdateCallback
		// fills it, later taps just toggle the row.
		if (statistics.getEps() == null) {
			binder.activity.loadQuestionDetail(statistics);
		}
	}

	private final int position;

	private final ErrorStatistics statistics;

	ErrorItemClickListener(final ErrorStatisticsBinder binder, final int position, final ErrorStatistics statistics) {
		this.binder = binder;
		this.position = position;
		this.statistics = statistics;
	}

	final ErrorStatisticsBinder binder;
}
