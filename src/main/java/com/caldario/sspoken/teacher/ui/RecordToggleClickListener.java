package com.caldario.sspoken.teacher.ui;

import android.view.View;

/**
 * Forwards clicks to showWheelPopup with the tapped view.
 */
class RecordToggleClickListener implements View.OnClickListener {
    final ArrangementTragetActivity activity;

    RecordToggleClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showWheelPopup((View) v);
    }

}
