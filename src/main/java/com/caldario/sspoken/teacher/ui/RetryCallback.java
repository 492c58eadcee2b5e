/*
 * Retry hook that calls publishHomework on the activity again when a retry is requested.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

class RetryCallback implements RetryListener {
	@Override
	public void onRetry() {
		activity.publishHomework();
	}

	RetryCallback(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
