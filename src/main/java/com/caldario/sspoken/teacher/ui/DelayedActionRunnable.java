package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * Retry hook that reloads the class list of the userId and schoolId fixed at construction.
 */
class DelayedActionRunnable implements RetryListener {
    final ArrangementTragetActivity activity;
    private final int userId;
    private final int schoolId;

    DelayedActionRunnable(ArrangementTragetActivity activity, int userId, int schoolId) {
        this.activity = activity;
        this.userId = userId;
        this.schoolId = schoolId;
    }

    @Override
    public void onRetry() {
        activity.loadClassList(userId, schoolId);
    }
}
