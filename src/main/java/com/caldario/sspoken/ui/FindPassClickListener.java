package com.caldario.sspoken.ui;

import android.view.View;

/**
 * Every click calls openNext, whichever view was clicked.
 */
class FindPassClickListener implements View.OnClickListener {
    final FindPassActivity activity;

	FindPassClickListener(FindPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.openNext();
	}

}
