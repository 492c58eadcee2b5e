/*
 * Toggles a report row's detail area and, when it opens, asks the activity to load that report's
 * answers. The activity's slideUpDownView remembers the last row clicked, so the next click can
 * close it.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;
import com.caldario.sspoken.teacher.bean.StudentReport;

class ReportItemClickListener implements View.OnClickListener {

    private final SimulationViewHolder holder;
    private final StudentReport        report;
    final ReportViewBinder owner;

    ReportItemClickListener(ReportViewBinder owner, SimulationViewHolder holder, StudentReport report) {
        this.owner = owner;
        this.holder = holder;
        this.report = report;
    }

    @Override
    public void onClick(View view) {

        // Shown first. The branch that only deselects hides it again; the other branches pass it
        // to loadAnswers.
        holder.loadingBar.setVisibility(View.VISIBLE);

        // another item is open: close it before opening this one
        if (owner.activity.slideUpDownView != null && owner.activity.slideUpDownView != holder.moreContainer) {
            System.out.println("lastAsContainer .isSlideDownState() =" + owner.activity.slideUpDownView.isExpanded());
            // The previous row is open. Close it, open this one, select this report, and stop any
            // answer audio still playing.
            if (owner.activity.slideUpDownView.isExpanded()) {
                owner.activity.slideUpDownView.slideUp();
                holder.moreContainer.slideDown();
                owner.activity.listAdapter.setSelectedReport(report);
                if (owner.activity.soundPlayer != null && owner.activity.soundPlayer.isPlaying()) {
                    owner.activity.soundPlayer.stop();
                }
            } else {
                // The previous row is closed. This row is slid down and selected only if it is not
                // already expanded.
                if (!holder.moreContainer.isExpanded()) {
                    owner.activity.slideUpDownView.slideUp();
                    holder.moreContainer.slideDown();
                    owner.activity.listAdapter.setSelectedReport(report);
                }
            }
            // Answers load for this report on every path through this branch, with the loading bar
            // passed along to be hidden later.
            owner.activity.loadAnswers(report, holder.loadingBar);
        } else if (holder.moreContainer.isExpanded()) {
            // The same row was clicked while open. The selection is cleared by passing an empty
            // StudentReport, and nothing is loaded.
            holder.loadingBar.setVisibility(View.GONE);
            owner.activity.listAdapter.setSelectedReport(new StudentReport());
        } else {
            // No row was remembered, or this same row was remembered and is closed. Open it,
            // select it and load its answers.
            holder.moreContainer.slideDown();
            owner.activity.listAdapter.setSelectedReport(report);
            owner.activity.loadAnswers(report, holder.loadingBar);
        }

        owner.activity.slideUpDownView = holder.moreContainer;
        owner.activity.listAdapter.notifyDataSetChanged();
    }
}
