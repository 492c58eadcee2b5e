package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.playback.AudioPlayer;

/**
 * Plays back the recorded file, creating the shared player on first use.
 */
class RecordClickListener implements View.OnClickListener {
    final ArrangementTragetActivity activity;

    RecordClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.player == null) {
            activity.player = AudioPlayer.getInstance();
        }
        // A new listener per click drives the play animation for this playback.
        activity.player.setListener(new PlaybackCallback(this));
        activity.player.play("file://" + activity.recorder.getFilePath());
    }
}
