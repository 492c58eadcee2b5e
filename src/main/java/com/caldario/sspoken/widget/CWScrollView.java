/*
 * A ScrollView that leaves mostly horizontal drags to its children: a move whose x distance from
 * the down point exceeds its y distance is never intercepted, for example dx 30 and dy 10.
 */
package com.caldario.sspoken.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CWScrollView extends ScrollView {
	public CWScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float downX = 0;
	private float downY = 0;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final float x = ev.getX();
		final float y = ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(x - downX) > Math.abs(y - downY)) { // x轴移动的距离大,返回
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
