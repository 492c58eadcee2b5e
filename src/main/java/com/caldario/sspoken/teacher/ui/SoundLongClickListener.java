/*
 * Long press on a hearing row's sound button. It first records on the activity which hearing is
 * being answered, then starts recording for this row's holder.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.bean.SyncHearing;

class SoundLongClickListener implements android.view.View.OnLongClickListener {
	@Override
	public boolean onLongClick(View v) {
		Logger.debug("debug", "soundContent");

		binder.activity.syncHearing = hearing;
		binder.activity.startRecording(holder);
		// Returning false leaves the long click unconsumed, so Android does not treat the press as
		// fully handled.
		return false;
	}

	private final SyncHearing hearing;

	private final RepeatViewHolder holder;

	SoundLongClickListener(final HearingItemBinder binder, final SyncHearing hearing, final RepeatViewHolder holder) {
		this.binder = binder;
		this.hearing = hearing;
		this.holder = holder;
	}

	final HearingItemBinder binder;
}
