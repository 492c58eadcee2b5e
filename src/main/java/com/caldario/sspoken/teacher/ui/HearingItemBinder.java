/*
 * Wires each control of a bound hearing row to a new listener. Each listener is built with that
 * row's holder, hearing or position, so its actions apply to that row. Reply and cancel switch the
 * row between text-comment and voice modes, and a long press on the sound button starts recording.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.adapter.SyncItemListener;
import com.caldario.sspoken.teacher.bean.SyncHearing;
import com.caldario.sspoken.teacher.util.SegmentUtils;

class HearingItemBinder implements SyncItemListener {
	@Override
	public void onSyncItemAction(RepeatViewHolder holder, SyncHearing hearing, int position, Object key) {
		holder.repeatLayout.setOnClickListener(new ItemClickListener(this, position));
		holder.commentWordView.setOnClickListener(new ReplyClickListener(this, hearing, holder));
		// A null msgContent passes an empty string instead of calling toAudioUrl with null.
		holder.soundImage.setOnClickListener(new LookSyncSoundClickListener(activity, hearing.getMsgContent() == null ? "" : SegmentUtils.toAudioUrl(hearing.getMsgContent()), holder));
		holder.soundContentButton.setOnLongClickListener(new SoundLongClickListener(this, hearing, holder));
		holder.soundContentButton.setOnTouchListener(new HearingRecordTouchListener(this, holder));
		holder.commentMikeView.setOnClickListener(new CancelClickListener(this, holder));
		holder.sendButton.setOnClickListener(new HearingCommentClickListener(this, holder, hearing));
	}

	HearingItemBinder(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
