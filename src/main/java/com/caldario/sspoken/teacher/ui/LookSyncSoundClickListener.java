/*
 * Plays one row's audio through LookSyncSpeakActivity's shared audioManager, installing a new
 * LookSyncSoundCallback on each click so that start and finish events reach this row.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;

public class LookSyncSoundClickListener implements View.OnClickListener {
	final LookSyncSpeakActivity activity;
	String url;
	RepeatViewHolder holder;

	public LookSyncSoundClickListener(LookSyncSpeakActivity activity, String path, RepeatViewHolder holder) {
		this.activity = activity;
		if (path.startsWith("http://")) {
			url = path;
		} else {
			url = "file://" + path;
		}
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// A click while audio is active stops it; a click on the sound image only stops
		if (activity.audioManager != null && (activity.audioManager.isPlaying() || activity.audioManager.isPaused())) {
			activity.audioManager.stop();
			holder.soundProgressButton.stopPlaying();
			if (v.equals(holder.soundImage)) {
				return;
			}
		}
		// The listener is set before play, so onStarted already sees this row's callback.
		activity.audioManager.setListener(new LookSyncSoundCallback(this));
		activity.audioManager.play(url);
	}

}
