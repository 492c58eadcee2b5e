/*
 * Handles the reply to saving the whole marking. On success it relabels the all-look-up button,
 * sets RESULT_OK with the activity's position extra for the caller, and shows a long toast. A
 * false reply, another result code or a failed request shows the failure toast.
 */
package com.caldario.sspoken.teacher.ui;

import android.app.Activity;
import android.content.Intent;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.util.SegmentUtils;

class SimulationSaveCallback extends HttpCallback {
    final ListenerSimulationActivity activity;

    SimulationSaveCallback(ListenerSimulationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object aData, int resultCode, String msg) {
        Logger.debug("ListenerSimulationActivity", "data=" + aData + " resultCode=" + resultCode + " msg=" + msg);
        // aData is cast only after resultCode is 0, because && stops at a false first operand.
        if (resultCode == 0 && (Boolean) aData) {
            activity.allLookUpButton.setText(activity.getString(R.string.simulation_make_success));

            Intent intent = new Intent();
            intent.putExtra("position", activity.position);
            activity.setResult(Activity.RESULT_OK, intent);

            SegmentUtils.showLongToast(activity.context, R.string.all_look_up_success);

        } else {
            SegmentUtils.showToastById(activity.context, R.string.all_look_up_failure);
        }
    }

    @Override
    public void onFailed(int errorType) {
        Logger.debug("ListenerSimulationActivity", "errorType =" + errorType);
        // Unlike a refused save in onResult, a failed request also relabels the button with the
        // failure text.
        activity.allLookUpButton.setText(activity.getString(R.string.simulation_make_failure));
        SegmentUtils.showToastById(activity.context, R.string.all_look_up_failure);
    }
}
