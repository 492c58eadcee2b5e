/*
 * Any click ends the guide screen, reporting RESULT_OK to the activity that started it.
 */
package com.caldario.sspoken.ui;

import android.app.Activity;
import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final GuideActivity activity;

	GuideClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
