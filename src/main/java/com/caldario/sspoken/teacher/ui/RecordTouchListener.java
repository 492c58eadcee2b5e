/*
 * Ends a voice comment when the finger lifts from the record button, using the activity's
 * chronometer to decide whether the take is kept. A take that is too short resets the row to the
 * voice-entry layout and sets keepRecording to false. A longer take sets keepRecording to true and
 * shows loading. In both cases the flag is set before stopRecording runs.
 */
package com.caldario.sspoken.teacher.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.util.SegmentUtils;

class RecordTouchListener implements View.OnTouchListener {
    final HomeworkItemBinder owner;

    private final RepeatViewHolder holder;

    RecordTouchListener(
            HomeworkItemBinder owner, RepeatViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:

                Logger.info("LookSyncSpeakActivity",
                        "chronometer.getBase()="
                                + owner.activity.chronometer.getBase());
                // A release with no recording in progress does nothing. Example: a base of 5000 ms
                // and a release at 5600 ms give 600, which is under 1000, so the take is dropped
                // with a toast.
                if (owner.activity.isRecording) {
                    // recordings shorter than one second are discarded
                    if (SystemClock.elapsedRealtime()
                            - owner.activity.chronometer.getBase() < 1000) {
                        SegmentUtils.showToastById(owner.activity.context,
                                R.string.toast_error_time);
                        holder.wordContainer
                                .setVisibility(View.GONE);
                        holder.contentLinear.setVisibility(View.GONE);
                        holder.soundContainer
                                .setVisibility(View.VISIBLE);
                        holder.soundContentButton
                                .setVisibility(View.VISIBLE);
                        holder.loadingProgress
                                .setVisibility(View.GONE);
                        owner.activity.keepRecording = false;
                    } else {
                        owner.activity.keepRecording = true;
                        holder.loadingProgress
                                .setVisibility(View.VISIBLE);
                        holder.soundContentButton
                                .setVisibility(View.GONE);
                    }
                    owner.activity.stopRecording();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs, including long-press detection for ItemLongClickListener.
        return false;
    }
}
