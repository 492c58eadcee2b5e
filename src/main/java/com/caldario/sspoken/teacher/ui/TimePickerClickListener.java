/*
 * One listener can serve several time fields, because showWheelPopup is handed the view that was
 * tapped.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

/**
 * Forwards clicks to showWheelPopup with the tapped view.
 */
class TimePickerClickListener implements View.OnClickListener {
    final ArrangementTragetActivity activity;

    TimePickerClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showWheelPopup(v);
    }

}
