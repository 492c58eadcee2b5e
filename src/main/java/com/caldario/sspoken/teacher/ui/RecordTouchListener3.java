package com.caldario.sspoken.teacher.ui;

import android.view.MotionEvent;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.R;

/**
 * Ends a press-and-hold recording when the finger lifts.
 */
class RecordTouchListener3 implements View.OnTouchListener {
    final ArrangementTragetActivity activity;

    RecordTouchListener3(ArrangementTragetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.debug("ArrangementTragetActivity", "onTouch");
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            if (activity.recorder != null) {
                // A recording is kept only if the press was still held while recording; otherwise
                // the recorder is reset.
                if (activity.holding && activity.recording) {
                    activity.recorder.stop();
                    activity.volumeTimer.stop();
                } else {
                    activity.recorder.reset();
                }
                
                // Either way, playback, review and submit controls are shown afterwards.
                activity.recording = activity.holding = false;
                activity.volumeView.setBackgroundResource(R.drawable.mike_volume_bg);
                activity.volumeView.setVisibility(View.GONE);
                activity.recordButton.setVisibility(View.GONE);
                activity.playButton.setVisibility(View.VISIBLE);
                activity.playImage.setVisibility(View.VISIBLE);
                activity.submitButton.setVisibility(View.VISIBLE);
                activity.reviewButton.setVisibility(View.VISIBLE);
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
