/*
 * Receives notice when a WheelView starts and finishes a scroll.
 */
package com.caldario.sspoken.widget;

/**
 * 状态监听接口
 */
public interface OnWheelStateListener {
	
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);

}
