/*
 * Copies the trimmed second count field into the TextMode of the row at position on each text
 * change and stores the mode back; afterTextChanged and beforeTextChanged do nothing.
 */
package com.caldario.sspoken.teacher.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldario.sspoken.teacher.bean.TextMode;
import com.caldario.sspoken.teacher.bean.TextParam;

class Count2TextWatcher implements TextWatcher {
	 final TextListAdapter adapter;
	/**
	 * Fixed when created; TextListAdapter makes a new watcher on each bind so it matches the row
	 * shown.
	 */
	private final int position;
	Count2TextWatcher(TextListAdapter textAdapter, int position) {
		this.adapter = textAdapter;
		this.position = position;
	}

	public void afterTextChanged(Editable editable) {
		
	}

	public void beforeTextChanged(CharSequence text, int start,
			int count, int after) {
		
	}

	public void onTextChanged(CharSequence text, int start,
			int before, int count) {
		if ((this.adapter.activity.getTextParams() == null)
				|| (this.adapter.activity.getTextParams().isEmpty()))
			return;
		TextParam param = this.adapter.activity.getTextParams().get(position);
		TextMode mode = param.getMode();
		mode.setCount2(text.toString().trim());
		adapter.updateMode(this.adapter.activity.getTextParams(), mode, this.position);
	}
}
