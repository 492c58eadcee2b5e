/*
 * Submits the marking on click, but only for an exam whose status is 0. With no completed
 * submissions it shows an error toast instead, and any other status does nothing.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.util.SegmentUtils;

class SubmitClickListener implements View.OnClickListener {

    final ListenerSimulationActivity activity;

    SubmitClickListener(ListenerSimulationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.homeworkExam.getStatus() == 0) {
            if (activity.homeworkExam.getCompleteNumber() > 0) {
                activity.submitMarking();
            } else {
                SegmentUtils.showToastById(activity.context, R.string.toast_error_notsubmit);
            }
        }
    }
}
