/*
 * Touch listener on ArrangementTragetActivity's record control. It reads and writes the activity's
 * recording fields and views directly. Only ACTION_UP is handled: it stops or cancels the
 * recorder, clears both recording flags and swaps the views.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.MotionEvent;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.R;

/**
 * Ends a press-and-hold recording when the finger lifts.
 */
class ArrangementRecordTouchListener implements View.OnTouchListener {
    final ArrangementTragetActivity activity;

    ArrangementRecordTouchListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.debug("ArrangementTragetActivity", "onTouch");
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            // With no recorder, the lift changes neither flags nor views.
            if (activity.audioRecorder != null) {
                // A recording is kept only if the press was still held while recording; otherwise
                // the recorder is reset.
                if (activity.longRecord && activity.recordEnabled) {
                    activity.audioRecorder.stopRecording();
                    // The chronometer is stopped only for a kept take.
                    activity.chronometer.stop();
                } else {
                    activity.audioRecorder.cancelRecording();
                }
                
                // Either way, playback, review and submit controls are shown afterwards.
                activity.recordEnabled = activity.longRecord = false;
                activity.mikeTimeLayout.setBackgroundResource(R.drawable.mike_volume_bg);
                // The mike panel gets its default background back and is hidden.
                activity.mikeTimeLayout.setVisibility(View.GONE);
                activity.soundContentButton.setVisibility(View.GONE);
                activity.voiceTextView.setVisibility(View.VISIBLE);
                activity.voicePlayView.setVisibility(View.VISIBLE);
                activity.loadingProgress.setVisibility(View.VISIBLE);
                activity.voiceDelView.setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }
        // Returning false lets the view keep handling the event, so the long-click listener still
        // fires.
        return false;
    }
}
