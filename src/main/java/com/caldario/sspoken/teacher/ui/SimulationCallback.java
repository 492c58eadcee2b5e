/*
 * Reports the outcome of a request whose success payload is a Boolean. On success it relabels
 * lookUpButton, sets an OK result carrying the activity position, and shows a long success toast.
 */
package com.caldario.sspoken.teacher.ui;

import android.app.Activity;
import android.content.Intent;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.util.SegmentUtils;

/**
 * Success needs both resultCode 0 and data true. Anything else shows the failure toast.
 */
class SimulationCallback extends HttpCallback {
	@Override
	public void onResult(Object data, int resultCode, String msg) {
		Logger.info("LookSyncSpeakActivity", "data=" + data + " resultCode=" + resultCode + " msg=" + msg);

		// Here data is unboxed from Boolean: (0, true) succeeds, while (0, false) fails. With a
		// non-zero code the cast is never reached, because && short-circuits.
		if (resultCode == 0 && (Boolean) data) {
			activity.lookUpButton.setText(activity.getString(R.string.simulation_make_success));

			final Intent intent = new Intent();
			intent.putExtra("position", activity.position);
			activity.setResult(Activity.RESULT_OK, intent);

			SegmentUtils.showLongToast(activity.context, R.string.all_look_up_success);
		} else {
			// Unlike onFailed, this path leaves lookUpButton's text unchanged.
			SegmentUtils.showToastById(activity.context, R.string.all_look_up_failure);
		}
	}

	/**
	 * The button text and the toast both report failure.
	 */
	@Override
	public void onFailed(int value) {
		Logger.info("LookSyncSpeakActivity", "errorType =" + value);
		activity.lookUpButton.setText(activity.getString(R.string.simulation_make_failure));
		SegmentUtils.showToastById(activity.context, R.string.all_look_up_failure);
	}

	SimulationCallback(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
