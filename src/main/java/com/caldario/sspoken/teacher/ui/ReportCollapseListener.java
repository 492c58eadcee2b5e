/*
 * Switches a report row from text-comment mode to voice-comment mode. It hides the word area, the
 * content area and the loading indicator, and shows the sound area with its record button. This is
 * the same layout ReportTouchListener restores after a recording that is too short.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;

class ReportCollapseListener implements View.OnClickListener {

    private final SimulationViewHolder holder;
    final ReportViewBinder owner;

    ReportCollapseListener(ReportViewBinder owner, SimulationViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.wordContainer.setVisibility(View.GONE);
        holder.contentLinear.setVisibility(View.GONE);
        holder.soundContainer.setVisibility(View.VISIBLE);
        holder.soundContentButton.setVisibility(View.VISIBLE);
        holder.loadingProgress.setVisibility(View.GONE);
    }
}
