package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * On retry, loadTextContents runs again with the two arguments captured at construction.
 */
class SyncRetryRunnable implements RetryListener{
    private final int bookId;
    private final int unitId;
    final SyncSpeakActivity activity;
    SyncRetryRunnable(SyncSpeakActivity activity, int bookId, int unitId) {
        this.activity = activity;
        this.bookId = bookId;
        this.unitId = unitId;
    }
    @Override
    public void onRetry() {
        activity.loadTextContents(bookId, unitId);
    }
    
}
