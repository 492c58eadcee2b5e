/*
 * Plays the recorded file through the shared AudioPlayer. The player is created on first use, and
 * each click attaches a fresh PlaybackCallback so the play icon animates.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.playback.AudioPlayer;

class RecordClickListener implements View.OnClickListener {
    final ArrangementTragetActivity activity;

    RecordClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.audioPlayer == null) {
            activity.audioPlayer = AudioPlayer.getInstance();
        }
        activity.audioPlayer.setListener(new PlaybackCallback(this));
        activity.audioPlayer.play("file://" + activity.audioRecorder.getFilePath());
    }
}
