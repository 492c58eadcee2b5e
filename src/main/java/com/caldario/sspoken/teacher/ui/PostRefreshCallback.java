/*
 * Retry hook that calls the activity's loadStatistics again.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

class PostRefreshCallback implements RetryListener {
	@Override
	public void onRetry() {
		activity.loadStatistics();
	}

	PostRefreshCallback(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
