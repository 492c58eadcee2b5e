package com.caldario.sspoken.ui;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
    final GuideActivity activity;

	GuideTouchListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// touchDownX holds the x of the press, and scrollOffset is the drag from it. Both reset to
		// 0 on release.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.touchDownX = (int) event.getX();
			break;
		case MotionEvent.ACTION_UP:
			activity.touchDownX = activity.scrollOffset = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			activity.scrollOffset = (int) (event.getX() - activity.touchDownX);
		}
		// Returns false so the view still gets the event for its own handling.
		return false;
	}

}
