/*
 * Ends a voice comment when the finger lifts from the record button. If a recording is running, it
 * measures the time since the chronometer base. It then sets up the row and the hasRecordedSound
 * flag for a kept or discarded clip, and calls stopRecording after both are set.
 */
package com.caldario.sspoken.teacher.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;
import com.caldario.sspoken.teacher.util.SegmentUtils;

class ReportTouchListener implements View.OnTouchListener {

    private final SimulationViewHolder holder;
    final ReportViewBinder owner;

    ReportTouchListener(ReportViewBinder owner, SimulationViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_UP:

                Logger.debug("ListenerSimulationActivity", "chronometer.getBase()=" + owner.activity.chronometer.getBase());
                if (owner.activity.isRecording) {
                    // recordings shorter than one second are discarded
                    if ((SystemClock.elapsedRealtime() - owner.activity.chronometer.getBase()) < 1000L) {
                        SegmentUtils.showToastById(owner.activity.context, R.string.toast_error_time);
                        holder.wordContainer.setVisibility(View.GONE);
                        holder.contentLinear.setVisibility(View.GONE);
                        holder.soundContainer.setVisibility(View.VISIBLE);
                        holder.soundContentButton.setVisibility(View.VISIBLE);
                        holder.loadingProgress.setVisibility(View.GONE);
                        owner.activity.hasRecordedSound = false;
                    } else {
                        // A kept clip swaps the record button for the loading indicator.
                        // VoiceUploadCallback hides the indicator again in onStateChangedWithTag.
                        owner.activity.hasRecordedSound = true;
                        holder.loadingProgress.setVisibility(View.VISIBLE);
                        holder.soundContentButton.setVisibility(View.GONE);
                    }
                    owner.activity.stopRecording();
                }
                break;
        }
        // Returning false lets the button's own touch handling run, and that handling delivers the
        // long press to ReportLongClickListener.
        return false;
    }
}
