package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * On retry, loadChapters runs again with the two arguments captured at construction.
 */
class SyncRetryRunnable implements RetryListener{
    private final int firstArg;
    private final int secondArg;
    final SyncSpeakActivity activity;
    SyncRetryRunnable(SyncSpeakActivity activity, int firstArg, int secondArg) {
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    @Override
    public void onRetry() {
        activity.loadChapters(firstArg, secondArg);
    }
    
}
