/*
 * Handles one mode checkbox of one TextListAdapter row: every change moves the activity's checked
 * count, then sets the matching flag of that row's TextMode and stores it back.
 */
package com.caldario.sspoken.teacher.adapter;

import android.widget.CompoundButton;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.TextMode;
import com.caldario.sspoken.teacher.bean.TextParam;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final TextListAdapter adapter;
	private int checkId;
	private int position;

	public CheckChangeListener(TextListAdapter textAdapter,
			int checkId, int position) {
		this.adapter = textAdapter;
		this.checkId = checkId;
		this.position = position;
		Logger.log("TextAdapter", "CheckedChange id=" + checkId);
	}

	public void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		// Runs before the empty check, so the count moves even when there are no text params.
		adapter.updateCheckedCount(isChecked);
		if ((this.adapter.activity.getTextParams() == null)
				|| (this.adapter.activity.getTextParams().isEmpty()))
			return;
		TextParam textParam = adapter.activity.getTextParams().get(position);
		TextMode mode = textParam.getMode();
		// check_st sets flag1, check_in sets flag2 and check_pg sets flag3; any other id changes
		// no flag.
		switch (button.getId()) {
		case R.id.check_pg:
			mode.setFlag3(isChecked);
			break;
		case R.id.check_in:
			mode.setFlag2(isChecked);
			break;
		case R.id.check_st:
			mode.setFlag1(isChecked);
			break;
		default:
			break;
		}
		adapter.updateMode(adapter.activity.getTextParams(),
				mode, position);
	}
}
