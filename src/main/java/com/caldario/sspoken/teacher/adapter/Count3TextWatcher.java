/*
 * Copies the trimmed third count field into the TextMode of the row at position on each text
 * change and stores the mode back; the other two callbacks are empty.
 */
package com.caldario.sspoken.teacher.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldario.sspoken.teacher.bean.TextMode;
import com.caldario.sspoken.teacher.bean.TextParam;

 class Count3TextWatcher implements TextWatcher {
	 final TextListAdapter adapter;
	private final int position;

	Count3TextWatcher(TextListAdapter textAdapter, int position) {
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
		// Skipped while getTextParams is null or empty, as there is no row state to write.
		if ((adapter.activity.getTextParams() == null)
				|| (adapter.activity.getTextParams().isEmpty()))
			return;
		TextParam param = adapter.activity.getTextParams().get(position);
		TextMode mode = param.getMode();
		mode.setCount3(text.toString().trim());
		adapter.updateMode(this.adapter.activity.getTextParams(), mode, this.position);
	}
}
