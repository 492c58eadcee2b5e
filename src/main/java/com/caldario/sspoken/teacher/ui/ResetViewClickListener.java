package com.caldario.sspoken.teacher.ui;

import android.view.View;

/**
 * Returns to the input panel with only the record button shown; clearing both upload flags lets
 * ArrangementSubmitClickListener submit again.
 */
class ResetViewClickListener implements View.OnClickListener {
    final ArrangementTragetActivity activity;

    ResetViewClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.voiceMode = false;
        activity.voiceUploaded = false;
        activity.soundContainer.setVisibility(View.VISIBLE);
        activity.wordContainer.setVisibility(View.GONE);
        activity.soundContentButton.setVisibility(View.VISIBLE);
        activity.voiceTextView.setVisibility(View.GONE);
        activity.voicePlayView.setVisibility(View.GONE);
        activity.voiceDelView.setVisibility(View.GONE);
        activity.loadingProgress.setVisibility(View.GONE);
    }
}
