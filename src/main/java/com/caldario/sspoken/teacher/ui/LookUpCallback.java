/*
 * Reacts to the look-up-all response. With resultCode 0, it shows a success or failure toast
 * depending on MarkingWork.isTrue. On success it also enables the submit button and sets an OK
 * result carrying the activity's position. Other result codes do nothing here, and request
 * failures go to the base handler and are logged.
 */
package com.caldario.sspoken.teacher.ui;

import android.app.Activity;
import android.content.Intent;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.MarkingWork;

/**
 * Result of the look-up-all request. On resultCode 0, data is a MarkingWork.
 */
class LookUpCallback extends HttpCallback {
	@Override
	public void onResult(Object data, int resultCode, String msg) {
		switch (resultCode) {
		case 0:
			final MarkingWork work = (MarkingWork) data;
			if (work.isTrue()) {
				CaldarioToast.makeText(activity, activity.getString(R.string.all_look_up_success)).show();

				activity.updateSubmitButton(true);

				final Intent intent = new Intent();
				// The position lets the caller tell which entry was completed once this activity
				// returns.
				intent.putExtra("position", activity.position);
				activity.setResult(Activity.RESULT_OK, intent);
			} else {
				CaldarioToast.makeText(activity, activity.getString(R.string.all_look_up_failure)).show();
			}
		default:
			break;
		}
	}

	@Override
	public void onFailed(int errorType) {
		super.onFailed(errorType);
		Logger.debug("debug", "error:" + errorType);
	}

	LookUpCallback(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
