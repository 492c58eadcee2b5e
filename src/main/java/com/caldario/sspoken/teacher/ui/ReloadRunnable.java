package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * Retry hook that reloads units for the index captured at construction.
 */
class ReloadRunnable implements RetryListener {
    final SyncSpeakActivity activity;
    private final int index;

    ReloadRunnable(SyncSpeakActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onRetry() {
        activity.loadUnits(index);
    }
}
