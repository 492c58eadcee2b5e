/*
 * Runs the ClickTextView's own click listener, then shows its pressed color, which ColorResetTask
 * restores 80 ms later.
 */
package com.caldario.sspoken.widget;

import android.os.Handler;
import android.view.View;

class ClickTextViewListener implements View.OnClickListener {
	
	final ClickTextView view;
	
	ClickTextViewListener(ClickTextView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		view.clickListener.onClick(v);
		view.setTextColor(view.pressedColor);
		new Handler().postDelayed(new ColorResetTask(this),80);
	}
}
