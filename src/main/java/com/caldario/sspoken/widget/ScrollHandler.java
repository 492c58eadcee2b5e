/*
 * Steps WheelView's Scroller animation one message at a time: each message applies the movement
 * since the last step and posts itself again until the scroller finishes.
 */
package com.caldario.sspoken.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

	final WheelView wheel;

	ScrollHandler(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currY = wheel.scroller.getCurrY();
		int delta = wheel.scrollerY - currY;
		wheel.scrollerY = currY;
		if (delta != 0) {
			wheel.scrollBy(delta);
		}

		// scrolling is not finished when it comes to final Y
		// so, finish it manually
		if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
			currY = wheel.scroller.getFinalY();
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			wheel.scrollHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheel.snapToItem();
		} else {
			wheel.endScrolling();
		}
	}
	
}
