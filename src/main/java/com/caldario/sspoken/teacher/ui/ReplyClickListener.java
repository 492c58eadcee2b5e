/*
 * Switches a hearing row into text-comment mode. Any recording in progress is stopped, the row's
 * hearing becomes the activity's current syncHearing, and only the word container is left visible.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.bean.SyncHearing;

class ReplyClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(View v) {
		// The stop is skipped when no recorder exists.
		if (binder.activity.recorder != null) {
			binder.activity.stopRecording();
		}
		binder.activity.syncHearing = hearing;
		holder.wordContainer.setVisibility(View.VISIBLE);
		holder.soundContainer.setVisibility(View.GONE);
		holder.contentLinear.setVisibility(View.GONE);
	}

	private final RepeatViewHolder holder;

	private final SyncHearing hearing;

	ReplyClickListener(final HearingItemBinder binder, final SyncHearing hearing, final RepeatViewHolder holder) {
		this.binder = binder;
		this.hearing = hearing;
		this.holder = holder;
	}

	final HearingItemBinder binder;
}
