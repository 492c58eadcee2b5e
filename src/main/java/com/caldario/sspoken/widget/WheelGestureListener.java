/*
 * Turns touch gestures on a WheelView into scrolling. A touch-down during a scroll stops it, a
 * drag moves the wheel through scrollBy, and a fling hands its velocity to the Scroller and starts
 * the stepping loop.
 */
package com.caldario.sspoken.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		if (wheel.isScrolling) {
			wheel.scroller.forceFinished(true);
			wheel.cancelScrollMessages();
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		wheel.beginScrolling();
		wheel.scrollBy((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The fling starts at the wheel's absolute position, item index times item height plus the
		// partial offset; item 3 at 40 px with offset 5 starts at 125, and a non-cyclic wheel is
		// bounded to 0 through count times height.
		wheel.scrollerY = wheel.currentItem * wheel.getItemHeight()
				+ wheel.scrollOffset;

		int maxY = wheel.isCyclic ? Integer.MAX_VALUE : (wheel.adapter.getItemCount() * wheel
				.getItemHeight());
		int minY = wheel.isCyclic ? -maxY : 0;
		wheel.scroller.fling(0, wheel.scrollerY, 0, (int) -velocityY / 2, 0, 0,
				minY, maxY);
		wheel.startScrollAnimation(0);
		return true;
	}

}
