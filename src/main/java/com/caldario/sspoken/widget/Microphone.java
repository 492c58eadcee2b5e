/*
 * A View that draws an icon from XML and an arc of sweepAngle degrees inside it. The constructors
 * read colour, stroke width and icon, then build one stroke paint. onDraw sizes the icon from the
 * layout params, writes that size back when it differs, and draws the arc in bounds inset 5 pixels
 * from the icon's padded rect.
 */
package com.caldario.sspoken.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.sspoken.StyleableIds;
import com.caldario.sspoken.datetime.CommonUtils;

/**
 * 话筒，可通过xml设置strokewidth、color
 */
public class Microphone extends View {
	private Paint paint;
	private int color;
	private float strokeWidth;

	private RectF bounds;
	private Drawable icon;

	private float sweepAngle;

	public Microphone(Context context, AttributeSet attributes) {
		super(context, attributes);

		final TypedArray styledAttributes = getContext().obtainStyledAttributes(
				attributes, StyleableIds.microphone);
		readAttributes(styledAttributes);

		initPaint();
	}

	public Microphone(Context context, AttributeSet attributes, int defStyle) {
		super(context, attributes, defStyle);

		final TypedArray styledAttributes = getContext().obtainStyledAttributes(
				attributes, StyleableIds.microphone);
		readAttributes(styledAttributes);

		initPaint();
	}

	private void readAttributes(TypedArray styledAttributes) {
		color = styledAttributes.getColor(StyleableIds.microphone_microphone_color, Color.rgb(152, 212, 119));
		// getDimension returns pixels, and the cast drops the fraction before the density step.
		strokeWidth = (int)styledAttributes.getDimension(StyleableIds.microphone_microphone_stroke, 10.0f);
		DisplayMetrics metrics = CommonUtils.getDisplayMetrics(getContext());
		// Example: 20 px at scaledDensity 2 gives 10.5; an absent attribute uses the 10 default,
		// giving 5.5 at that density.
		strokeWidth = strokeWidth / metrics.scaledDensity + 0.5f;// 在不同的屏幕上大小写不变
		icon = styledAttributes.getDrawable(StyleableIds.microphone_microphone_image);
		styledAttributes.recycle();
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (null != icon) {
			ViewGroup.LayoutParams layoutparm = getLayoutParams();

			int width;
			// WRAP_CONTENT becomes the icon's intrinsic size; otherwise the measured size is
			// written back into the layout params, only when it changes, as each write asks for a
			// new layout and draw.
			if (layoutparm.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = icon.getIntrinsicWidth();
			}else {
				width = getMeasuredWidth();
			}

			int height;
			if (layoutparm.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = icon.getIntrinsicHeight();
			}else {
				height = getMeasuredHeight();
			}
			if (layoutparm.width != width || layoutparm.height != height) {
				layoutparm.width = width;
				layoutparm.height  = height;
				setLayoutParams(layoutparm);
			}

			// The icon fills width by height less padding, in the view's own coordinates.
			Rect rect = new Rect(getPaddingLeft(), getPaddingTop(), width
					- getPaddingRight(), height - getPaddingBottom());

			bounds = new RectF(rect);
			bounds.left += 5;
			bounds.top += 5;
			bounds.right -= 5;
			bounds.bottom -= 5;
			icon.setBounds(rect);
			icon.draw(canvas);
		}

		// bounds is set only while drawing the icon, so the arc is drawn only after the icon has
		// been drawn at least once.
		if (null != bounds) {
			// The arc starts at 0 degrees, the 3 o'clock position, runs clockwise for a positive
			// sweepAngle, and is stroked without joining the centre.
			canvas.drawArc(bounds, 0, sweepAngle, false, paint);
		}
	}

}
