/*
 * Handles the class-list reply for ArrangementTragetActivity. It logs every failure and every
 * result. On success it stores the returned list in the activity's classes field and signals the
 * activity's handler, which does the rest of the work.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.bean.ClassInfo;

import java.util.List;

class ArrangementListCallback extends HttpCallback {
    final ArrangementTragetActivity activity;
    ArrangementListCallback(ArrangementTragetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailed(int errorType) {
        Logger.debug("ArrangementTragetActivity", "errorType=" + errorType);
    }

    @Override
    public void onResult(Object objResult, int resultCode, String messageCode) {
        Logger.debug("ArrangementTragetActivity", "resultCode=" + resultCode + " msg=" + messageCode
                + " data" + objResult);
        // Only resultCode 0 with a non-null result replaces classes and posts handler message 0;
        // anything else is just logged.
        if (resultCode == 0 && objResult != null) {
            // This is an unchecked cast, so a list of another element type is not caught here. It
            // fails only later, when an element is read as a ClassInfo.
            activity.classes = (List<ClassInfo>) objResult;
            activity.handler.sendEmptyMessage(0);
        }
    }
}
