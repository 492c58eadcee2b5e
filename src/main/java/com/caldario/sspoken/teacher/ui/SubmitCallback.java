/*
 * Handles the homework submission reply for ArrangementTragetActivity. A zero resultCode with a
 * non-null result forwards that result to the activity's handler as message 2; any other reply
 * shows the failure toast.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.teacher.R;

/**
 * Handles the work submission; onFailed and onResult both set canSubmit, so submit is allowed
 * again.
 */
class SubmitCallback extends HttpCallback {
    final ArrangementTragetActivity activity;
    
    SubmitCallback(ArrangementTragetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailed(int errorType) {
        Logger.debug("ArrangementTragetActivity", "errorType=" + errorType);
        activity.canSubmit = true;
    }

    @Override
    public void onResult(Object objResult, int resultCode, String messageCode) {
        Logger.debug("ArrangementTragetActivity", "resultCode=" + resultCode + " msg=" + messageCode
                + " data" + objResult);
        activity.canSubmit = true;
        if (resultCode == 0 && objResult != null) {
            // The result is carried as the message's obj. A result that is not an Integer throws
            // ClassCastException when the message is built.
            activity.handler.obtainMessage(2, (Integer) objResult).sendToTarget();
        } else {
            CaldarioToast.makeAlertSquareRes(activity.self, R.string.homework_faile).show();
        }
    }
}
