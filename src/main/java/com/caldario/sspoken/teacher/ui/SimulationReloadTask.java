package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * Retry action that calls loadReports on the activity again.
 */
class SimulationReloadTask implements RetryListener {
    final ListenerSimulationActivity activity;

    SimulationReloadTask(ListenerSimulationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadReports();
    }
}
