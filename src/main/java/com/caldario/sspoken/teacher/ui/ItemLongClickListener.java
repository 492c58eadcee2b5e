/*
 * Stores the row's work detail on the activity before startRecording is called with the holder, so
 * the recording belongs to this row. Returning false leaves the long press unconsumed. The release
 * is handled by RecordTouchListener on the same button.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.bean.StudentWorkDetail;

/**
 * A long press marks this row as the comment target and starts a voice recording.
 */
class ItemLongClickListener implements View.OnLongClickListener {
    final HomeworkItemBinder owner;

    private final StudentWorkDetail workDetail;
    private final RepeatViewHolder holder;

    ItemLongClickListener(
            HomeworkItemBinder owner, StudentWorkDetail workDetail, RepeatViewHolder holder) {
        this.owner = owner;
        this.workDetail = workDetail;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.activity.studentWorkDetail = workDetail;
        owner.activity.startRecording(holder);
        return false;
    }
}
