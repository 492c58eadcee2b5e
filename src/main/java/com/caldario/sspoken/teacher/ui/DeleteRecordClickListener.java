package com.caldario.sspoken.teacher.ui;

import android.view.View;

import java.io.File;

/**
 * Deletes the recording file and returns the controls to the pre-record state.
 */
class DeleteRecordClickListener implements View.OnClickListener {
    final ArrangementTragetActivity activity;

    DeleteRecordClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File file = new File(activity.recorder.getFilePath());
        if (file.exists()) {
            file.delete();
        }
        activity.recordButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.GONE);
        activity.playImage.setVisibility(View.GONE);
        activity.reviewButton.setVisibility(View.GONE);
        activity.submitButton.setVisibility(View.GONE);
        // Clearing both flags stops SubmitClickListener2 from reporting an upload in progress.
        activity.uploading = false;
        activity.uploaded = false;
        activity.recorder.reset();
        activity.playingPath = null;
        if (activity.player != null && activity.player.isPlaying()) {
            activity.player.stop();
        }
    }
}
