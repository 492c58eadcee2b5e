/*
 * Drives the hold-to-record mike on LookSyncSpeakActivity. Lifting the finger ends the recording.
 * Dragging compares the finger with a box around volumeContainer, sets activity.keepRecording and
 * swaps the panel's look. Coordinates are relative to the touched view, and the box is centred
 * horizontally on scoreListView's width.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.MotionEvent;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.R;

/**
 * Release stops recording. Moving switches the panel between the keep and delete states.
 */
class LookSyncMikeTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Release stops the recording wherever the finger is.
			activity.stopRecording();
			break;
		case MotionEvent.ACTION_MOVE:
			System.out.println("event.getX()  =" + event.getX() + " ,,, " + event.getY());
			// Example: list width 1080 and panel width 400 give x from 340 to 740. y runs from 250
			// above the view to 250 short of the panel height.
			int slLeft = (activity.scoreListView.getWidth() - activity.volumeContainer.getWidth()) / 2;
			int slRight = slLeft + activity.volumeContainer.getWidth();
			int slHeight = activity.volumeContainer.getHeight() - 250;
			// finger over the volume panel switches it to the delete state
			if (event.getX() > slLeft && event.getX() < slRight && event.getY() > -250 && event.getY() < slHeight) {
				// keepRecording false also stops the volume icon updates in RecordUploadCallback.
				activity.keepRecording = false;
				activity.volumeImage.setVisibility(View.INVISIBLE);
				activity.chronometer.setVisibility(View.GONE);
				activity.volumeContainer.setBackgroundResource(R.drawable.mike_volume_del);
			} else {
				Logger.debug("debug", "slList:ACTION_MOVE22" + activity.isRecording);
				// Leaving the box puts keep mode back, so dragging out again sets keepRecording to
				// true.
				activity.keepRecording = true;
				activity.chronometer.setVisibility(View.VISIBLE);
				activity.volumeImage.setVisibility(View.VISIBLE);
				activity.volumeContainer.setBackgroundResource(R.drawable.mike_volume_bg);
			}
			break;
		}

		// Events are consumed only while a recording runs.
		return activity.isRecording;
	}

	LookSyncMikeTouchListener(LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	/**
	 * The activity holds the views measured here and the recording flags this listener sets.
	 */
	final LookSyncSpeakActivity activity;
}
