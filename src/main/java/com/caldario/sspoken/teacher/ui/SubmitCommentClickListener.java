/*
 * Sends a row's typed comment. The row's detail and the text from workEdit are stored on the
 * activity. uploadHearing is called with the holder only when the text is non-empty; otherwise a
 * toast asks for content. Both fields are written before the length check, so even an empty submit
 * changes the activity's comment and target row.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.bean.StudentWorkDetail;
import com.caldario.sspoken.teacher.util.SegmentUtils;

class SubmitCommentClickListener implements View.OnClickListener {
    final HomeworkItemBinder owner;

    private final StudentWorkDetail workDetail;
    private final RepeatViewHolder holder;

    SubmitCommentClickListener(
            HomeworkItemBinder owner, StudentWorkDetail workDetail, RepeatViewHolder holder) {
        this.owner = owner;
        this.workDetail = workDetail;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        owner.activity.studentWorkDetail = workDetail;
        owner.activity.comment = holder.workEdit
                .getText().toString();
        if (owner.activity.comment != null
                && owner.activity.comment.length() != 0) {
            // recordType is set to 0 on this text path before uploadHearing.
            owner.activity.recordType = 0;
            owner.activity.uploadHearing(holder);
        } else {
            SegmentUtils.showToastById(owner.activity.context,
                    R.string.comment_content_error);
        }
    }
}
