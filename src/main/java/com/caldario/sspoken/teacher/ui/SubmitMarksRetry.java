/*
 * Reruns submitMarks on the activity held since construction, so each retry reads that activity's
 * state at the time of the retry.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * Retry action that runs submitMarks again.
 */
class SubmitMarksRetry implements RetryListener {
	@Override
	public void onRetry() {
		activity.submitMarks();
	}

	SubmitMarksRetry(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
