/*
 * Binds each interactive view of one homework row in LookSyncSpeakActivity to its own listener
 * object. Each listener holds the row's holder or StudentWorkDetail and reaches the activity
 * through this binder. Fresh listeners are set on every bind, so a recycled holder never keeps the
 * previous row's data.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.adapter.RepeatItemListener;
import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.bean.StudentWorkDetail;
import com.caldario.sspoken.teacher.util.SegmentUtils;

// 单个条目
class HomeworkItemBinder implements RepeatItemListener {

    final LookSyncSpeakActivity activity;

    HomeworkItemBinder(LookSyncSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRepeatItemAction(RepeatViewHolder holder, final StudentWorkDetail workDetail, final int position, Object obj) {
        holder.repeatLayout.setOnClickListener(new ItemDeleteClickListener(
                this, workDetail, position));
        holder.soundProgressButton.setOnClickListener(new VideoPlayClickListener(this, holder, workDetail));
        holder.commentWordView.setOnClickListener(new ShowCommentClickListener(this, workDetail, holder));
        // A row with no msgcont gets an empty audio URL; otherwise SegmentUtils turns msgcont into
        // one.
        holder.soundImage.setOnClickListener(new LookSyncSoundClickListener(activity,
                workDetail.getMsgcont() == null ? "" : SegmentUtils.toAudioUrl(workDetail.getMsgcont()), holder));
        holder.soundContentButton.setOnLongClickListener(new ItemLongClickListener(this, workDetail, holder));
        // The record button gets both a long-press listener that starts recording and a touch
        // listener that ends it on release.
        holder.soundContentButton.setOnTouchListener(new RecordTouchListener(this, holder));
        holder.commentMikeView.setOnClickListener(new HidePanelClickListener(this, holder));
        //发送评论
        holder.sendButton.setOnClickListener(new SubmitCommentClickListener(this, workDetail, holder));
    }
}
