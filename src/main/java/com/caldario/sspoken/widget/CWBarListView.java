/*
 * Draws 27 letters in equal rows and maps the touch's y to a row. Touch events set selected and
 * touched and onDraw reads them, so each change calls invalidate.
 */
package com.caldario.sspoken.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index of the city list: "#" (the hot cities) first, then A to Z. A touch or a
 * drag reports the letter under the finger to the listener, once each time it changes; the bar
 * is shaded while it is touched.
 */
public class CWBarListView extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private TextSelectionListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int selected = -1;
	private boolean touched;

	public CWBarListView(Context context) {
		super(context);
	}

	public CWBarListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIndexListener(TextSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touched) {
			canvas.drawColor(0x40000000);
		}
		int width = getWidth();
		// Example: a height of 540 gives rows of 20 px; with a width of 30, the text size is
		// min(20, 30) × 0.7 = 14.
		float itemHeight = (float) getHeight() / LETTERS.length;
		paint.setTextSize(Math.min(itemHeight, width) * 0.7F);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == selected ? Color.parseColor("#3b90fc") : Color.GRAY);
			float x = (width - paint.measureText(LETTERS[i])) / 2;
			// The baseline sits (20 − 14) / 2 = 3 px above the row's bottom, so row 0 draws at y =
			// 17.
			float y = itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: y 250 of 540 gives 250 / 540 × 27 = 12.5, truncated to 12, which is "L".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			touched = true;
			// Only a change of row is reported, so a drag within one letter fires once.
			if (index != selected && index >= 0 && index < LETTERS.length) {
				selected = index;
				if (listener != null) {
					listener.onTextSelected(LETTERS[index]);
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touched = false;
			// Clearing selected lets the next touch report the same letter again.
			selected = -1;
			invalidate();
			break;
		default:
			break;
		}
		// Returning true keeps the later events of the gesture coming to this view.
		return true;
	}
}
