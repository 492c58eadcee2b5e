/*
 * Retry hook that calls submitPublish again only while canSubmit is true, a flag the submit
 * callbacks set once a reply or failure arrives.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

class PendingRecordRunnable implements RetryListener {
    final ArrangementTragetActivity activity;

    PendingRecordRunnable(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        if (activity.canSubmit) {
            activity.submitPublish();
        }
    }
}
