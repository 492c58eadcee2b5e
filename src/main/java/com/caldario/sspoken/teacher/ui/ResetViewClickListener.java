package com.caldario.sspoken.teacher.ui;

import android.view.View;

/**
 * Returns to the input panel with only the record button shown; clearing both upload flags lets
 * SubmitClickListener2 submit again.
 */
class ResetViewClickListener implements View.OnClickListener {
    final ArrangementTragetActivity activity;

    ResetViewClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploading = false;
        activity.uploaded = false;
        activity.inputPanel.setVisibility(View.VISIBLE);
        activity.previewPanel.setVisibility(View.GONE);
        activity.recordButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.GONE);
        activity.playImage.setVisibility(View.GONE);
        activity.reviewButton.setVisibility(View.GONE);
        activity.submitButton.setVisibility(View.GONE);
    }
}
