/*
 * Only a record whose swId is above 0 can be selected. The row position used is the one captured
 * when the listener was bound.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.bean.StudentWorkDetail;

/**
 * Toggles the row's selection in the work detail adapter.
 */
class ItemDeleteClickListener implements View.OnClickListener {
    final HomeworkItemBinder owner;

    private final StudentWorkDetail workDetail;
    private final int position;

    ItemDeleteClickListener(
            HomeworkItemBinder owner, StudentWorkDetail workDetail, int position) {
        this.owner = owner;
        this.workDetail = workDetail;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (workDetail.getSwId() > 0) {
            owner.activity.workDetailAdapter.toggleSelection(position);
        }
    }

}
