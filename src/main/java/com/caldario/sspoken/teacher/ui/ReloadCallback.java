/*
 * Links the retry prompt to LookSyncSpeakActivity. It stores only the activity, so each retry
 * calls loadStudentResults with no arguments of its own.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * Retry hook: a retry reruns loadStudentResults.
 */
class ReloadCallback implements RetryListener {
    final LookSyncSpeakActivity activity;

    ReloadCallback(LookSyncSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadStudentResults();
    }
}
