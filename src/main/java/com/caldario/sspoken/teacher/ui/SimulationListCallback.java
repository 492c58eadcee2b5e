/*
 * Loads the student reports for ListenerSimulationActivity. On result code 0 it updates the
 * scores, then either hides the list when there are no reports or shows them highest score first
 * in a new SimulationReportAdapter. A failed request logs the error type and shows the general
 * request-error toast.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.SimulationReportAdapter;
import com.caldario.sspoken.teacher.bean.StudentReport;
import com.caldario.sspoken.teacher.util.SegmentUtils;

import java.util.Collections;
import java.util.List;

class SimulationListCallback extends HttpCallback {
    final ListenerSimulationActivity activity;
    SimulationListCallback(ListenerSimulationActivity activity) {
        this.activity= activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object data, int resultCode, String msg) {
        Logger.info("ListenerSimulationActivity", data + ","
                + msg);

        if (resultCode == 0) {
            List<StudentReport> studentReport = (List<StudentReport>) data;
            // The reports are passed to updateScores before they are sorted.
            activity.updateScores(studentReport);

            // An empty result hides the list view and leaves any earlier adapter attached.
            if (studentReport.isEmpty()) {
                activity.scoreListView.setVisibility(View.GONE);
            } else {
                // The sort is in place, so the list object already handed to updateScores is
                // reordered afterwards.
                Collections.sort(studentReport, new ScoreComparator(activity));
                activity.listAdapter = new SimulationReportAdapter(activity,
                        activity.itemListener, studentReport);
                activity.scoreListView.setAdapter(activity.listAdapter);
            }
        }
    }

    @Override
    public void onFailed(int errorType) {

        Logger.info("ListenerSimulationActivity", "errorType ="
                + errorType);
        SegmentUtils.showToastById(activity.context, R.string.libs_request_error);
    }

}
