/*
 * A View that draws count dots in a centred horizontal row, painting the dot at currentIndex in
 * selectedColor and the rest in unselectedColor. Size, spacing and colours come from XML
 * attributes read once in the constructor. onMeasure sizes the row to fit when it is not given an
 * exact size, and setCurrentIndex and setCount redraw it.
 */
package com.caldario.sspoken.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.StyleableIds;

public class FlowIndicator extends View {
	private int count;
	private float dotSpacing;
	private float dotRadius;
	private int currentIndex;
	private int unselectedColor;
	private int selectedColor;
	private final float defaultDotSpacing = 9;
	private final float defaultDotRadius = 3;
	private final int defaultSelectedColor = 0xffffff07;
	private final int defaultUnselectedColor = 0xff000000;
	private final float defaultStrokeWidth = 2;
	private final int defaultCount = 2;

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.flow_indicator);

		// count defaults to 1 when the attribute is absent.
		count = styledAttributes.getInteger(StyleableIds.flow_indicator_count, 1);
		dotSpacing = styledAttributes.getDimension(StyleableIds.flow_indicator_space, defaultDotSpacing);
		dotRadius = styledAttributes.getDimension(StyleableIds.flow_indicator_point_radius, defaultDotRadius);
		unselectedColor = styledAttributes.getColor(StyleableIds.flow_indicator_point_normal_color, defaultUnselectedColor);
		selectedColor = styledAttributes.getColor(StyleableIds.flow_indicator_point_seleted_color, defaultSelectedColor);
		
		// Every raw attribute name and value is joined into one string for a debug log; it has no
		// effect on the view.
		int attrCount = attrs.getAttributeCount();
		String str = "";
		for (int i = 0; i < attrCount; i++) {
			String name = attrs.getAttributeName(i);
			String value = attrs.getAttributeValue(i);
			str += "attr_name:" + name + ":" + value + "\n";
		}
		
		Logger.debug("debug", "str:" + str);
		
		styledAttributes.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		// offset centres the row: width 100, radius 3, spacing 9 and count 3 span 3*6 + 2*9 = 36,
		// so offset is 32 and the centres fall at 35, 50 and 65 plus the left padding.
		float offset = (getWidth() - ((dotRadius * 2) * count + (count - 1)
				* dotSpacing)) / 2;
		for (int i = 0; i < count; i++) {
			// An index outside 0 to count-1 leaves every dot unselected.
			if (i == currentIndex) {
				paint.setColor(selectedColor);
			} else {
				paint.setColor(unselectedColor);
			}
			canvas.drawCircle(getPaddingLeft() + offset + dotRadius + i
					* (dotSpacing + dotRadius + dotRadius), getHeight() / 2, dotRadius,
					paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	private int measureWidth(int measureSpec) {
		int result = 0;

		int mode = MeasureSpec.getMode(measureSpec);
		int value = MeasureSpec.getSize(measureSpec);

		if (mode == MeasureSpec.EXACTLY) {
			result = value;
		} else {
			// Natural width is padding plus all dots and gaps plus one pixel; the example row
			// gives 37 with no padding, clamped to the limit under AT_MOST.
			result = (int) (getPaddingLeft() + getPaddingRight()
					+ (count * 2 * dotRadius) + (count - 1) * dotSpacing + 1);

			if (mode == MeasureSpec.AT_MOST) {
				result = Math.min(result, value);
			}
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;

		int mode = MeasureSpec.getMode(measureSpec);
		int value = MeasureSpec.getSize(measureSpec);

		if (mode == MeasureSpec.EXACTLY) {
			result = value;
		} else {
			// Natural height is one dot diameter plus padding plus one, which gives 7 for radius
			// 3.
			result = (int) (getPaddingTop() + getPaddingBottom()
					+ (2 * dotRadius) + 1);
			if (mode == MeasureSpec.AT_MOST) {
				result = Math.min(result, value);
			}
		}

		return result;
	}

	public void setCurrentIndex(int current) {
		currentIndex = current;
		invalidate();
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}
}
