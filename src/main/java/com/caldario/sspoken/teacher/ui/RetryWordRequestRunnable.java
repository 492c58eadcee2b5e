/*
 * Keeps the book and unit ids given at construction and, on retry, calls the activity's
 * loadWordList with them to request the words again.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

class RetryWordRequestRunnable implements RetryListener{
    private final int bookId;
    private final int unitId;
    final SelectWordSegmentActivity activity;
    RetryWordRequestRunnable(SelectWordSegmentActivity activity, int bookId, int unitId) {
        this.activity = activity;
        this.bookId = bookId;
        this.unitId = unitId;
    }
    @Override
    public void onRetry() {
        activity.loadWordList(bookId, unitId);
    }
}
