/*
 * Switches a row from text comment entry back to voice entry. It hides the text and content
 * panels, shows the sound container and its record button, and hides the loading indicator.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;

class HidePanelClickListener implements View.OnClickListener {
    final HomeworkItemBinder owner;

    private final RepeatViewHolder holder;

    HidePanelClickListener(
            HomeworkItemBinder owner, RepeatViewHolder holder) {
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
