package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * Retry hook that reloads the units of the book id captured at construction.
 */
class ReloadRunnable implements RetryListener {
    final SyncSpeakActivity activity;
    private final int bookId;

    ReloadRunnable(SyncSpeakActivity activity, int bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    public void onRetry() {
        activity.loadUnits(bookId);
    }
}
