/*
 * Retry action for a failed answer load. It keeps the report and the progress bar given at
 * construction and passes both back to loadAnswers, so a retry targets the same report and bar.
 */
package com.caldario.sspoken.teacher.ui;

import android.widget.ProgressBar;

import com.caldario.libs.http.RetryListener;
import com.caldario.sspoken.teacher.bean.StudentReport;

class ReportLoadTask implements RetryListener {
    private final StudentReport        report;
    private final ProgressBar          progressBar;

    final ListenerSimulationActivity activity;

    ReportLoadTask(ListenerSimulationActivity activity, StudentReport report, ProgressBar progressBar) {
        this.activity = activity;
        this.report = report;
        this.progressBar = progressBar;
    }

    @Override
    public void onRetry() {
        activity.loadAnswers(report, progressBar);
    }
}
