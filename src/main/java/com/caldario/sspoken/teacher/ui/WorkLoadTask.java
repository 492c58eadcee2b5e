/*
 * Retry action that reruns loadSyncWork with the parameter map captured when the task was made,
 * not the fragment's current params.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

import java.util.HashMap;

class WorkLoadTask implements RetryListener {

    private final HashMap             params;
    private final ArrangementWorkFragment fragment;

    WorkLoadTask(ArrangementWorkFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onRetry() {
        fragment.loadSyncWork(params);
    }
}
