/*
 * Links the retry prompt to LookSyncSpeakActivity. It stores only the activity, so each retry
 * calls loadWorkDetail with no arguments of its own.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * Retry hook: a retry reruns loadWorkDetail.
 */
class RefreshCallback implements RetryListener {
    final LookSyncSpeakActivity activity;

    RefreshCallback(LookSyncSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadWorkDetail();
    }
}
