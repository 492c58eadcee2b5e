/*
 * Switches a report row to text-comment mode: the word container is shown and the sound and
 * content areas are hidden.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;

class ReportExpandListener implements View.OnClickListener {

    private final SimulationViewHolder holder;
    final ReportViewBinder owner;

    ReportExpandListener(ReportViewBinder owner, SimulationViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A recording still in progress is ended through stopRecording before the layout changes.
        // With no recorder the call is skipped.
        if (owner.activity.recorder != null) {
            owner.activity.stopRecording();
        }
        holder.wordContainer.setVisibility(View.VISIBLE);
        holder.soundContainer.setVisibility(View.GONE);
        holder.contentLinear.setVisibility(View.GONE);
    }
}
