/*
 * Handles the question-detail response for a single ErrorStatistics. On resultCode 0, the returned
 * ErrorProportion list is stored on that item and the shared adapter redraws; other codes and
 * failures change nothing.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.bean.ErrorProportion;
import com.caldario.sspoken.teacher.bean.ErrorStatistics;

import java.util.List;

class ErrorStatisticsUpdateCallback extends HttpCallback {
	@Override
	public void onResult(Object data, int resultCode, String msg) {
		switch (resultCode) {
		case 0:
			List<ErrorProportion> result = (List<ErrorProportion>) data;
			// Once eps is non-null, ErrorItemClickListener stops requesting details for this item.
			statistics.setEps(result);
			activity.errorAdapter.notifyDataSetChanged();
		default:
			break;
		}
	}

	@Override
	public void onFailed(int value) {
	}

	ErrorStatisticsUpdateCallback(final LookSyncSpeakActivity activity, final ErrorStatistics statistics) {
		this.activity = activity;
		this.statistics = statistics;
	}

	final LookSyncSpeakActivity activity;

	private final ErrorStatistics statistics;
}
