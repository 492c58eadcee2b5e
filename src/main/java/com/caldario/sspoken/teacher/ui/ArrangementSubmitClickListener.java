/*
 * Click listener for ArrangementTragetActivity's submit control. It runs three gates in order: a
 * checked item, a finished voice upload, then the activity's canSubmit flag. Only after these does
 * it send by type.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.teacher.R;

/**
 * Submits by type: 0 sends work, 1 and 2 send the recording; other types do nothing.
 */
class ArrangementSubmitClickListener implements View.OnClickListener {

    final ArrangementTragetActivity activity;
    ArrangementSubmitClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Logged before any gate, so every tap is logged.
        Logger.debug("ArrangementTragetActivity", "mType=" + activity.type);
        // Nothing is sent unless at least one word item is checked.
        if (activity.countCheckedChildren(activity.childCheckStates) > 0) {
        // An upload that has started but not finished blocks the submit.
        if (activity.voiceMode && !activity.voiceUploaded) {
            // Returns before the type branch, so neither submit path runs while an upload is
            // pending.
            CaldarioToast.makeAlertSquareRes(activity.self, R.string.uploading).show();
            return;
        }
        if (activity.type == 0) {
            // canSubmit gates both paths, so a second tap cannot start a parallel request.
            if (activity.canSubmit) {
                activity.submitHomework();
            }
        } else if (activity.type == 1 || activity.type == 2) {
            if (activity.canSubmit) {
                activity.submitPublish();
            }
        }
        } else {
            // Shown whenever nothing is checked, whatever the upload state.
            CaldarioToast.makeAlertSquareRes(activity.self, R.string.no_class).show();
        }
    }
}
