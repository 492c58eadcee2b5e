/*
 * Retry action that holds an activity and one row's holder, so a retried comment updates that row.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;
import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;

/**
 * Retry action for a failed comment: it sends the current comment again for the same row.
 */
class CommentUploadRetry implements RetryListener {
	@Override
	public void onRetry() {
		// Reads the activity's comment, recordType and syncHearing at retry time, not the values
		// at failure.
		activity.uploadHearing(holder);
	}

	final LookSyncSpeakActivity activity;

	private final RepeatViewHolder holder;

	CommentUploadRetry(final LookSyncSpeakActivity activity, final RepeatViewHolder holder) {
		this.activity = activity;
		this.holder = holder;
	}
}
