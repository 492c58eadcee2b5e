package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * Retry action that runs submitMarks again.
 */
class RefreshCallback2 implements RetryListener {
	@Override
	public void onRetry() {
		activity.submitMarks();
	}

	RefreshCallback2(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
