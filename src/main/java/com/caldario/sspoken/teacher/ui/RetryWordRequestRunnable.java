package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * On retry, loadWordList runs again with the two arguments captured at construction.
 */
class RetryWordRequestRunnable implements RetryListener{
    private final int firstArg;
    private final int secondArg;
    final SelectWordSegmentActivity activity;
    RetryWordRequestRunnable(SelectWordSegmentActivity activity, int firstArg, int secondArg) {
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
    @Override
    public void onRetry() {
        activity.loadWordList(firstArg, secondArg);
    }
}
