/*
 * Receives a WheelView's previous and new current item after a change.
 */
package com.caldario.sspoken.widget;

/**
 * 滚动当前选中item时接口
 */
public interface OnWheelScrollListener {
	void onScrolled(WheelView wheel, int oldValue, int newValue);
}
