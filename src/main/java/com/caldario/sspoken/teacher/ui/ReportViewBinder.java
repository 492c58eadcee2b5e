/*
 * Wires every interactive view of a report row each time the adapter binds it. It creates fresh
 * listeners that capture the current holder and report, so a recycled row's listeners point at the
 * report now shown. Those listeners share state through the activity: the selected report, the
 * comment text and type, the open row and the recording flags.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.adapter.ReportItemCallback;
import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;
import com.caldario.sspoken.teacher.bean.StudentReport;
import com.caldario.sspoken.teacher.util.SegmentUtils;

class ReportViewBinder implements ReportItemCallback {

    final ListenerSimulationActivity activity;

    ReportViewBinder(ListenerSimulationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(SimulationViewHolder holder, StudentReport report, int position, Object tag) {

        holder.workLayout.setOnClickListener(new ReportItemClickListener(this, holder, report));

        // The button tags are reset before they are read below. Each tag is cast to Boolean and
        // given to that button's AnswerPlayClickListener as its starting state.
        activity.resetButtonTags(holder);
        // thirdOne to thirdThree get indexes 0 to 2, fourOne to fourThree get 3 to 5, and fiveOne
        // gets 6.
        holder.thirdOneButton.setOnClickListener(new AnswerPlayClickListener(activity, 0, (Boolean) (holder.thirdOneButton.getTag()), holder.thirdOneButton));
        holder.thirdTwoButton.setOnClickListener(new AnswerPlayClickListener(activity, 1, (Boolean) (holder.thirdTwoButton.getTag()), holder.thirdTwoButton));
        holder.thirdThreeButton.setOnClickListener(new AnswerPlayClickListener(activity, 2, (Boolean) (holder.thirdThreeButton.getTag()), holder.thirdThreeButton));
        holder.fourOneButton.setOnClickListener(new AnswerPlayClickListener(activity, 3, (Boolean) (holder.fourOneButton.getTag()), holder.fourOneButton));
        holder.fourTwoButton.setOnClickListener(new AnswerPlayClickListener(activity, 4, (Boolean) (holder.fourTwoButton.getTag()), holder.fourTwoButton));
        holder.fourThreeButton.setOnClickListener(new AnswerPlayClickListener(activity, 5, (Boolean) (holder.fourThreeButton.getTag()), holder.fourThreeButton));
        holder.fiveOneButton.setOnClickListener(new AnswerPlayClickListener(activity, 6, (Boolean) (holder.fiveOneButton.getTag()), holder.fiveOneButton));

        holder.commentWordView.setOnClickListener(new ReportExpandListener(this, holder));
        // A null msgContent becomes an empty URL. Otherwise the stored content is turned into an
        // audio URL by SegmentUtils.toAudioUrl.
        holder.soundImage.setOnClickListener(new SoundPlayClickListener(activity, report.getMsgContent() == null ? "" : SegmentUtils.toAudioUrl(report.getMsgContent()), holder));
        holder.soundContentButton.setOnLongClickListener(new ReportLongClickListener(this, report, holder));
        holder.soundContentButton.setOnTouchListener(new ReportTouchListener(this, holder));
        holder.commentMikeView.setOnClickListener(new ReportCollapseListener(this, holder));
        holder.sendButton.setOnClickListener(new ReportCommentListener(this, report, holder));
    }
}
