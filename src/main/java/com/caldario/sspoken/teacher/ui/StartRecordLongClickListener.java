/*
 * Starts recording on a long press. Returning true consumes the event, so no ordinary click fires
 * afterwards.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

class StartRecordLongClickListener implements View.OnLongClickListener {
    final ArrangementTragetActivity activity;

    StartRecordLongClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.startRecording();
        return true;
    }
}
