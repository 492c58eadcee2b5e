/*
 * Discards the recorded voice note. It deletes the recorder's file if present, brings back the
 * record button and hides the voice text, play, delete and progress views. It then cancels
 * recording, clears the playing path and stops playback if the player is running.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import java.io.File;

class DeleteRecordClickListener implements View.OnClickListener {
    final ArrangementTragetActivity activity;

    DeleteRecordClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File file = new File(activity.audioRecorder.getFilePath());
        if (file.exists()) {
            file.delete();
        }
        activity.soundContentButton.setVisibility(View.VISIBLE);
        activity.voiceTextView.setVisibility(View.GONE);
        activity.voicePlayView.setVisibility(View.GONE);
        activity.voiceDelView.setVisibility(View.GONE);
        activity.loadingProgress.setVisibility(View.GONE);
        // Clearing both flags stops ArrangementSubmitClickListener from reporting an upload in
        // progress.
        activity.voiceMode = false;
        activity.voiceUploaded = false;
        activity.audioRecorder.cancelRecording();
        activity.playingPath = null;
        // RecordClickListener creates audioPlayer on first playback, so it is still null if the
        // note is deleted before it was ever played.
        if (activity.audioPlayer != null && activity.audioPlayer.isPlaying()) {
            activity.audioPlayer.stop();
        }
    }
}
