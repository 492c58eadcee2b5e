package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * Retry hook that reloads the fromIndex to toIndex range fixed when the retry was set up.
 */
class DelayedActionRunnable implements RetryListener {
    final ArrangementTragetActivity activity;
    private final int fromIndex;
    private final int toIndex;

    DelayedActionRunnable(ArrangementTragetActivity activity, int fromIndex, int toIndex) {
        this.activity = activity;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public void onRetry() {
        activity.loadClassList(fromIndex, toIndex);
    }
}
