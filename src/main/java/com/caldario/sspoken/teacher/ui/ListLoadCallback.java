/*
 * Handles the error-statistics list response. A null or empty list shows the noComplete view and
 * builds no adapter. Otherwise the list is prepared, sorted and installed in a new
 * ErrorStatisticsAdapter on errorListView.
 */
package com.caldario.sspoken.teacher.ui;

import java.util.Collections;
import java.util.List;

import android.view.View;

import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.adapter.ErrorStatisticsAdapter;
import com.caldario.sspoken.teacher.bean.ErrorStatistics;

class ListLoadCallback extends HttpCallback {
	@Override
	public void onResult(Object data, int resultCode, String msg) {
		switch (resultCode) {
		case 0:
			final List<ErrorStatistics> list = (List<ErrorStatistics>) data;
			if (list == null || list.isEmpty()) {
				activity.noComplete.setVisibility(View.VISIBLE);
				return;
			}
			activity.assignTopics(list);
			// The list is sorted in place before the adapter is built, so the row positions handed
			// to the binders index the sorted order.
			Collections.sort(list, new ErrorCountComparator(activity));
			// ErrorItemClickListener and ErrorStatisticsUpdateCallback both read
			// activity.errorAdapter, which is set here.
			activity.errorAdapter = new ErrorStatisticsAdapter(activity, list, activity.errorListener);
			activity.errorListView.setAdapter(activity.errorAdapter);
		default:
			break;
		}
	}

	@Override
	public void onFailed(int value) {
	}

	ListLoadCallback(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
