package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;

/**
 * Cancels a reply and restores the row to the same action layout that the too-short recording path
 * sets.
 */
class ReportCollapseListener implements View.OnClickListener {

    private final SimulationViewHolder holder;
    final ReportViewBinder owner;

    ReportCollapseListener(ReportViewBinder owner, SimulationViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.replyLayout.setVisibility(View.GONE);
        holder.recordLayout.setVisibility(View.GONE);
        holder.actionLayout.setVisibility(View.VISIBLE);
        holder.recordButton.setVisibility(View.VISIBLE);
        holder.volumeView.setVisibility(View.GONE);
    }
}
