/*
 * Retry action that reruns loadExamWork with the parameter map captured at construction, rather
 * than the fragment's current params.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

import java.util.HashMap;

class WorkRefreshTask implements RetryListener {
    private final HashMap             params;
    private final ArrangementWorkFragment fragment;

    WorkRefreshTask(ArrangementWorkFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onRetry() {
        fragment.loadExamWork(params);
    }
}
