/*
 * On click, copies the time selected in the activity's wheel picker into its time text, then
 * dismisses the activity's popup window.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

class ArrangementTargetClickListener implements View.OnClickListener {
	final ArrangementTragetActivity activity;

	ArrangementTargetClickListener(ArrangementTragetActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.timeText.setText(activity.timeWheelPicker.getSelectedTime());
        activity.popupWindow.dismiss();
	}
}
