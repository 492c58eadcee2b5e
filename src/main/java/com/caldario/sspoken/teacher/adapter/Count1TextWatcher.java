package com.caldario.sspoken.teacher.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldario.sspoken.teacher.bean.TextMode;
import com.caldario.sspoken.teacher.bean.TextParam;

 /**
  * Writes the trimmed text of the first count field into this row's TextMode on every change;
  * skipped while the list from getTextParams is null or empty.
  */
 class Count1TextWatcher implements TextWatcher {
	 final TextListAdapter adapter;
	private final int position;
	Count1TextWatcher(TextListAdapter textAdapter, int position) {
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
		TextParam param = this.adapter.activity.getTextParams().get(this.position);
		TextMode mode = param.getMode();
		mode.setCount1(text.toString().trim());
		this.adapter.updateMode(this.adapter.activity.getTextParams(), mode, this.position);
	}
}
