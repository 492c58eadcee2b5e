/*
 * Stores the HomeworkSync result in LookSyncSpeakActivity and, only for status 0 with a non-null
 * result, asks it to load student results. Student results are therefore always fetched after the
 * homework data is in place. Failures pass to the base handler and are logged.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.bean.HomeworkSync;

class LookSyncHomeworkCallback extends HttpCallback {
    final LookSyncSpeakActivity activity;

    LookSyncHomeworkCallback(LookSyncSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, int resultCode, String msg) {
        if (resultCode == 0) {
            activity.homeworkSync = ((HomeworkSync) result);
            if (this.activity.homeworkSync != null) {
                activity.loadStudentResults();
            }
        }
    }

    @Override
    public void onFailed(int errorType) {
        super.onFailed(errorType);
        Logger.error("debug", "error:" + errorType);
    }

}
