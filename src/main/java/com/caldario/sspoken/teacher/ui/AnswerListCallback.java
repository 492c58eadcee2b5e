/*
 * Handles the server reply for one report's answer list. On result code 0 it casts aData to a
 * list, filters it and appends the kept entries to the activity's answers list.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.bean.ListAnswer;

import java.util.List;

/**
 * Adds a report's answers to activity.answers. The progress bar is hidden on every outcome, and
 * onFailed receives an error type.
 */
class AnswerListCallback extends HttpCallback {

    private final ProgressBar                 progressBar;
    final ListenerSimulationActivity activity;

    AnswerListCallback(ListenerSimulationActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onResult(Object aData, int resultCode, String msg) {
        Logger.debug("ListenerSimulationActivity", aData + "," + msg);
        progressBar.setVisibility(View.GONE);
        activity.listAdapter.notifyDataSetChanged();
        // Only result code 0 changes the answers. Any other code stops after the progress bar is
        // hidden and the adapter is notified.
        switch (resultCode) {
            case 0: {
                List<ListAnswer> list = (List<ListAnswer>) aData;
                if (list.isEmpty()) {
                    return;
                }

                // answers of type 1 are skipped
                for (int i = 0; i < list.size(); i++) {
                    // Example: answers of types 0, 1 and 2, in that order, append the first and
                    // third items and keep their order. Entries already in activity.answers stay,
                    // so each call adds to them.
                    if (list.get(i).getTypes() != 1) {
                        activity.answers.add(list.get(i));
                    }
                }
                System.out.println("answers =" + String.valueOf(activity.answers));
                break;
            }
        }
    }

    @Override
    public void onFailed(int errorType) {
        progressBar.setVisibility(View.GONE);
        Logger.debug("ListenerSimulationActivity", "errorType =" + errorType);
    }
}
