/*
 * Handler that updates an ArrangementTragetActivity from messages: what 0 resets its check states
 * and binds a new ClassExpandableAdapter over its classes, what 1 hides the loading progress, and
 * what 2 reports a submit result, closing the screen only on success.
 */
package com.caldario.sspoken.teacher.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.ClassExpandableAdapter;

class ArrangementHandler extends Handler {
	final ArrangementTragetActivity activity;

	ArrangementHandler(ArrangementTragetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.initCheckStates(activity.classes, false);
			activity.adapter = new ClassExpandableAdapter(
					activity.self, activity.classes,
					activity.groupCheckStates, activity.childCheckStates);
			activity.classListView.setAdapter(activity.adapter);
			break;
		case 1:
			activity.loadingProgress.setVisibility(View.GONE);
			break;
		case 2:
			// obj must be an Integer here, and a null obj would fail on unboxing; a positive value
			// counts as success.
			int result = (Integer) msg.obj;
			if (result > 0) {
				CaldarioToast.makeAlertSquareRes(activity.self, R.string.homework_success)
						.show();
				activity.setResult(3);
				activity.finish();
			} else {
				CaldarioToast.makeAlertSquareRes(activity.self, R.string.homework_faile)
						.show();
			}
			break;
		default:
			break;
		}
	}
}
