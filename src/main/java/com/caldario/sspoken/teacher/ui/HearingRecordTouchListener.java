/*
 * Touch listener for one hearing row's record control, working on LookSyncSpeakActivity's fields
 * and that row's views. Only ACTION_UP while recording matters.
 */
package com.caldario.sspoken.teacher.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.util.SegmentUtils;

/**
 * On release during a recording, decides whether the take is kept. Returning false leaves the
 * touch to the view, so its long press still fires.
 */
class HearingRecordTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Logs the chronometer base.
			Logger.info("LookSyncSpeakActivity", "chronometer.getBase()=" + binder.activity.chronometer.getBase());
			if (binder.activity.isRecording) {
				// recordings shorter than one second are rejected
				if (SystemClock.elapsedRealtime() - binder.activity.chronometer.getBase() < 1000) {
					SegmentUtils.showToastById(binder.activity.context, R.string.toast_error_time);
					holder.wordContainer.setVisibility(View.GONE);
					holder.contentLinear.setVisibility(View.GONE);
					// A rejected take brings back the record container and button, so a new take
					// can start at once.
					holder.soundContainer.setVisibility(View.VISIBLE);

					holder.soundContentButton.setVisibility(View.VISIBLE);
					holder.loadingProgress.setVisibility(View.GONE);
					// keepRecording is set before stopRecording runs, in both branches.
					binder.activity.keepRecording = false;
				} else {
					binder.activity.keepRecording = true;
					// For a kept take, the loading indicator replaces the record button.
					holder.loadingProgress.setVisibility(View.VISIBLE);
					holder.soundContentButton.setVisibility(View.GONE);
				}
				// Recording is stopped in both cases.
				binder.activity.stopRecording();
			}
			break;

		default:
			break;
		}

		return false;
	}

	private final RepeatViewHolder holder;

	/**
	 * The holder is fixed at construction, so the listener always updates the row it was made for.
	 */
	HearingRecordTouchListener(final HearingItemBinder binder, final RepeatViewHolder holder) {
		this.binder = binder;
		this.holder = holder;
	}

	final HearingItemBinder binder;
}
