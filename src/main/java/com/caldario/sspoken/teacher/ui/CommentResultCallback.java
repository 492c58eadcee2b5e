/*
 * Reacts to the reply for a submitted comment. On code 0 with true, it copies the activity's
 * recordType and comment into studentReport, redraws the list and shows a success toast. On false
 * it shows an error toast. ReportCommentListener and VoiceUploadCallback set comment and
 * recordType before calling submitHearingComment.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.teacher.R;

class CommentResultCallback extends HttpCallback {

    final ListenerSimulationActivity activity;

    CommentResultCallback(ListenerSimulationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object aData, int resultCode, String msg) {
        // Result codes other than 0 pass without any change or toast.
        switch (resultCode) {
            case 0:
                boolean result = (Boolean) aData;
                if (result) {
                    activity.studentReport.setMsgType(activity.recordType);
                    activity.studentReport.setMsgContent(activity.comment);
                    activity.listAdapter.notifyDataSetChanged();
                    CaldarioToast.makeSuccessSquareRes(activity.context, R.string.comment_success).show();
                } else {
                    CaldarioToast.makeError(activity.context, activity.getString(R.string.comment_failure)).show();
                }
                break;

        }
    }

    @Override
    public void onFailed(int process) {
        super.onFailed(process);
        Logger.info("debug", "error:" + process);
    }
}
