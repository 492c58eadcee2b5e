/*
 * Click listener for one hearing row's comment send control. It copies the typed text into
 * activity.comment. Non-empty text is sent as a text comment for this row's hearing.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.bean.SyncHearing;
import com.caldario.sspoken.teacher.util.SegmentUtils;

/**
 * Sends the typed text as a text comment (type 0). activity.comment is overwritten even when the
 * text is empty. Empty text only shows an error and keeps the current hearing.
 */
class HearingCommentClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(View v) {
		// Stored before the check, so an empty text also replaces the previous comment.
		binder.activity.comment = holder.workEdit.getText().toString();
		if (binder.activity.comment != null && binder.activity.comment.length() != 0) {
			// The fields are set before uploadHearing so that it, and any later retry, sends this
			// row's comment as text.
			binder.activity.recordType = 0;
			binder.activity.syncHearing = hearing;
			binder.activity.uploadHearing(holder);
		} else {
			// Nothing is sent and syncHearing keeps its previous value.
			SegmentUtils.showToastById(binder.activity.context, R.string.comment_content_error);
		}
	}

	private final SyncHearing hearing;

	private final RepeatViewHolder holder;

	HearingCommentClickListener(final HearingItemBinder binder, final RepeatViewHolder holder, final SyncHearing hearing) {
		this.binder = binder;
		this.holder = holder;
		this.hearing = hearing;
	}

	final HearingItemBinder binder;
}
