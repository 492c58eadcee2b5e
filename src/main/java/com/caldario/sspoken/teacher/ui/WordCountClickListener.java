/*
 * Toggles the word checkbox and keeps checkedCount in step with it, then shows the new count
 * through updateCheckedNumber.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

class WordCountClickListener implements View.OnClickListener {
    final SyncSpeakActivity activity;

    WordCountClickListener(SyncSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkWordBox.toggle();
        if (activity.checkWordBox.isChecked()) {
            activity.checkedCount = (activity.checkedCount + 1);
        } else if (activity.checkedCount > 0) {
            activity.checkedCount = (activity.checkedCount - 1);
        }
        activity.updateCheckedNumber(activity.checkedCount);
    }
}
