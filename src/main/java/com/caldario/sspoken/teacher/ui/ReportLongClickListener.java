/*
 * Starts a voice comment on long press. The row's report is stored as the activity's
 * studentReport, which CommentResultCallback later updates, and then startRecording begins for
 * this row's holder.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;
import com.caldario.sspoken.teacher.bean.StudentReport;

class ReportLongClickListener implements View.OnLongClickListener {

    private final SimulationViewHolder holder;
    private final StudentReport        report;
    final ReportViewBinder owner;

    ReportLongClickListener(ReportViewBinder owner, StudentReport report, SimulationViewHolder holder) {
        this.owner = owner;
        this.report = report;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.activity.studentReport = report;
        owner.activity.startRecording(holder);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
