/*
 * Implements the RetryListener hook so a failed comment submission can run again. The row holder
 * passed at construction is the only state it carries.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;
import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;

/**
 * Retry action that calls submitHearingComment again for the same row holder.
 */
class CommentRetryTask implements RetryListener {

    private final SimulationViewHolder holder;
    final ListenerSimulationActivity activity;

    CommentRetryTask(ListenerSimulationActivity activity, SimulationViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onRetry() {
        activity.submitHearingComment(holder);
    }
}
