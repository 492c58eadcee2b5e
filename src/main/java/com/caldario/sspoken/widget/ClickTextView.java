/*
 * A TextView that switches its text colour to pressedColor on touch down and back to normalColor
 * on release or cancel, while clicks go through a ClickTextViewListener wrapper.
 */
package com.caldario.sspoken.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caldario.sspoken.StyleableIds;

/**
 * 设置在Xml文件中
 */
public class ClickTextView extends TextView {
	int normalColor;

	int pressedColor;

	View.OnClickListener clickListener;

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// The caller's listener is kept in clickListener; the view itself only holds a
		// ClickTextViewListener built on this view, or nothing when the listener is cleared.
		clickListener = listener;
		super.setOnClickListener(listener == null ? null : new ClickTextViewListener(this));
	}

	public ClickTextView(Context context) {
		super(context);
		
		// Without attributes, pressedColor stays at the int default 0.
		captureNormalColor();
	}

	public ClickTextView(Context context, AttributeSet attributes) {
		super(context, attributes);
		
		final TypedArray styledAttributes = getContext().obtainStyledAttributes(attributes, StyleableIds.click_text_view);
		readAttributes(styledAttributes);
		
		// Captured after super reads the XML, so normalColor is the text colour the view was
		// created with; a later setTextColor is not picked up.
		captureNormalColor();
	}

	public ClickTextView(Context context, AttributeSet attributes, int defStyle) {
		super(context, attributes, defStyle);
		
		final TypedArray styledAttributes = getContext().obtainStyledAttributes(attributes, StyleableIds.click_text_view);
		readAttributes(styledAttributes);
		
		captureNormalColor();
	}

	private void readAttributes(TypedArray attributes) {
		pressedColor = attributes.getColor(StyleableIds.click_text_view_click_color, Color.BLACK);
		// The array is recycled here, so readAttributes must be its last use.
		attributes.recycle();
	}

	private void captureNormalColor() {
		normalColor = getCurrentTextColor();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setTextColor(pressedColor);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setTextColor(normalColor);
			break;
		}

		// The colour change does not consume the event; super still handles clicks.
		return super.onTouchEvent(event);
	}

	
}
