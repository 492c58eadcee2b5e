/*
 * Sends a row's typed comment. On click it stores the row's report and the edit text on the
 * activity. Empty text gets an error toast; otherwise the comment is marked as text and submitted.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;
import com.caldario.sspoken.teacher.bean.StudentReport;
import com.caldario.sspoken.teacher.util.SegmentUtils;

class ReportCommentListener implements View.OnClickListener {

    private final SimulationViewHolder holder;
    private final StudentReport        report;

    final ReportViewBinder owner;

    ReportCommentListener(ReportViewBinder owner, StudentReport report, SimulationViewHolder holder) {
        this.owner = owner;
        this.report = report;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // studentReport and comment are kept on the activity because CommentResultCallback reads
        // them back to update the report when the server accepts the comment.
        owner.activity.studentReport = report;
        owner.activity.comment = holder.workEdit.getText().toString();
        if (owner.activity.comment == null || owner.activity.comment.length() == 0) {
            SegmentUtils.showToastById(owner.activity.context, R.string.comment_content_error);
        } else {
            // 0: text comment
            owner.activity.recordType = 0;
            owner.activity.submitHearingComment(holder);
        }
    }
}
