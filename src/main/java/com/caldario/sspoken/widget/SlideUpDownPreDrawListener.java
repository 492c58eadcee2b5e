package com.caldario.sspoken.widget;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.caldario.libs.download.Logger;

/**
 * Records the layout height once, then collapses the view to 0 before it is first drawn.
 */
class SlideUpDownPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	
	final SlideUpDownView view;
	
	SlideUpDownPreDrawListener(SlideUpDownView view) {
		this.view = view;
	}

	@Override
	public boolean onPreDraw() {
		// Removed first so that this runs only once, since setLayoutParams triggers another pass.
		view.getViewTreeObserver().removeOnPreDrawListener(this);

		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Get the height of the View (laid out by now, for wrap-content or match-parent)
		view.targetHeight = lp.height >= 0 ? lp.height : view.getHeight();
		Logger.log("debug", "onGlobalLayout"+view.targetHeight);
		// Hide the View
		lp.height = 0;
		view.setLayoutParams(lp);

		// Returning false cancels this draw, so the full height never shows before the collapse.
		return false;
	}
}
