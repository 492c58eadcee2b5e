/*
 * Touch handler for the recording gesture. While the finger moves, it tests whether the finger
 * lies inside a box around the mike panel and switches the panel between its delete look and its
 * volume look. On release it calls stopRecording. VoiceUploadCallback reads the hasRecordedSound
 * flag set here to decide whether to animate the volume.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.MotionEvent;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.R;

class MikeTouchListener implements View.OnTouchListener {

    final ListenerSimulationActivity activity;

    MikeTouchListener(ListenerSimulationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_MOVE:
                System.out.println("event.getX()  =" + motionEvent.getX() + " ,,, " + motionEvent.getY());
                // The band is placed half the width difference in from the left, as if the panel
                // were centred in the score list. Example: a 1080 px list and a 400 px panel give
                // a margin of 340, so the band runs from 340 to 740.
                int margin = (activity.scoreListView.getWidth() - activity.mikeTimeLayout.getWidth()) / 2;
                int minRange = margin;
                int maxRange = margin + activity.mikeTimeLayout.getWidth();
                int toTop = activity.mikeTimeLayout.getHeight() - 250;
                // finger over the mike panel: the recording will be dropped
                if (motionEvent.getX() > minRange && motionEvent.getX() < maxRange && motionEvent.getY() > -250 && motionEvent.getY() < toTop) {
                    activity.hasRecordedSound = false;
                    activity.mikeVolumeView.setVisibility(View.INVISIBLE);
                    activity.chronometer.setVisibility(View.GONE);
                    activity.mikeTimeLayout.setBackgroundResource(R.drawable.mike_volume_del);
                } else {
                    Logger.info("debug", "slList:ACTION_MOVE22" + activity.isRecording);
                    activity.hasRecordedSound = true;
                    activity.chronometer.setVisibility(View.VISIBLE);
                    activity.mikeVolumeView.setVisibility(View.VISIBLE);
                    activity.mikeTimeLayout.setBackgroundResource(R.drawable.mike_volume_bg);
                }
                break;
            case MotionEvent.ACTION_UP:

                activity.stopRecording();
                break;
        }
        // Returning isRecording consumes the touch stream only while a recording is running.
        return activity.isRecording;
    }
}
