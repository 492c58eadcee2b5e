package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

/**
 * Retry hook for the simulation screen; a retry reruns submitMarking on the activity.
 */
class SimulationRetryCallback implements RetryListener {
    final ListenerSimulationActivity activity;
    SimulationRetryCallback(ListenerSimulationActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onRetry() {
        activity.submitMarking();
    }
}
