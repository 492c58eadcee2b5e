/*
 * Stores the text contents from the reply on SyncSpeakActivity, prepares its segments and text
 * parameters, and then sends message 0 to the activity's handler. A non-zero code, a null result
 * or a failed request leaves the activity untouched.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.util.SegmentUtils;

import java.util.List;

/**
 * Receives the text contents for SyncSpeakActivity.
 */
class TextContentCallback extends HttpCallback {
    final SyncSpeakActivity activity;

    TextContentCallback(SyncSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorType) {
    }

    @Override
    public void onResult(Object objResult, int resultCode, String messageCode) {
        Logger.debug("SyncSpeakActivity", "resultCode=" + resultCode + " msg=" + messageCode
                + " data=" + objResult);
        if (resultCode == 0 && objResult != null) {
            activity.textContents = (List) objResult;
            // Segments are filled first, then textParams are built from the same list, and handler
            // message 0 is posted last.
            SegmentUtils.fillCheckedNumAndSegments(activity.textContents);
            activity.fillTextParams(activity.textContents);
            activity.handler.sendEmptyMessage(0);
        }
    }
}
