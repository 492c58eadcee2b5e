/*
 * Hides the sound container, shows the word container and clears the activity's longRecord flag.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final ArrangementTragetActivity activity;

    ShowPanelClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.soundContainer.setVisibility(View.GONE);
        activity.wordContainer.setVisibility(View.VISIBLE);
        activity.longRecord = false;
    }
}
