/*
 * Opens the text comment panel for a row. Any recording in progress is stopped first, and the
 * row's detail becomes the activity's studentWorkDetail. The text area is then shown while the
 * sound and content panels are hidden.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.bean.StudentWorkDetail;

class ShowCommentClickListener implements View.OnClickListener {
    final HomeworkItemBinder owner;

    private final StudentWorkDetail workDetail;
    private final RepeatViewHolder holder;

    ShowCommentClickListener(
            HomeworkItemBinder owner, StudentWorkDetail workDetail, RepeatViewHolder holder) {
        this.owner = owner;
        this.workDetail = workDetail;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (owner.activity.recorder != null) {
            owner.activity.stopRecording();
        }
        owner.activity.studentWorkDetail = workDetail;
        holder.wordContainer.setVisibility(View.VISIBLE);
        holder.soundContainer.setVisibility(View.GONE);
        holder.contentLinear.setVisibility(View.GONE);
    }
}
