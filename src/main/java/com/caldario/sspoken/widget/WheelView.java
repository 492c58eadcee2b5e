/*
 * Draws a vertical picker wheel of WheelAdapter texts, with the current item drawn separately over
 * a highlight band and gradient shadows at top and bottom. Text is laid out in StaticLayouts:
 * itemsLayout holds a block of lines around currentItem and is shifted by scrollOffset as the
 * wheel moves. Touches reach a GestureDetector with WheelGestureListener; drags call scrollBy,
 * which changes currentItem whenever the offset passes an item height, while flings and snaps run
 * a Scroller stepped by ScrollHandler messages. Layouts are dropped by clearLayouts and rebuilt
 * lazily during measure or draw.
 */
package com.caldario.sspoken.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.caldario.sspoken.DrawableIds;
import com.caldario.sspoken.adapter.WheelAdapter;

import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {

	// 文字大小
	public int itemTextSize = 10;

	// 滚轮每行item数
	private static final int itemVisiblesize = 5;

	/**
	 * Initializers run in order, so this is 10 / 5 = 2; later changes to itemTextSize leave it as
	 * is.
	 */
	private final int itemPadding = itemTextSize / 5;

	// 文本画笔
	private TextPaint itemPaint;

	// 选中文本画笔
	private TextPaint selectedItemPaint;

	// 滚轮适配器
	WheelAdapter adapter = null;

	// 当前选中值index
	int currentItem = 0;

	private int maxTextWidth = 0;
	private String label;
	private int labelWidth = 0;

	/**
	 * When true, indexes beyond either end wrap around instead of stopping the wheel.
	 */
	boolean isCyclic = false;

	/**
	 * Zero means unknown; getItemHeight fills it once from itemsLayout and nothing resets it.
	 */
	private int itemHeight = 0;

	/**
	 * 值的渐变颜色
	 */
	private static final int[] SHADOWS_COLORS = new int[] { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };

	private static final int VALUE_TEXT_COLOR = 0xF0000000;

	private static final float TEXT_SHADOW_RADIUS = 0.1f;

	private static final int TEXT_SHADOW_COLOR = 0xFFC0C0C0;

	private GestureDetector gestureDetector;
	/**
	 * Pixel shift of the drawn items from rest, positive when content moves down; clearLayouts
	 * sets it back to 0.
	 */
	int scrollOffset;
	Scroller scroller;
	/**
	 * Last Y read from the Scroller, so each ScrollHandler step applies only the change since the
	 * previous one.
	 */
	int scrollerY;

	/**
	 * True between beginScrolling and endScrolling; while set, buildLayouts puts the current line
	 * into itemsLayout and drops selectedLayout.
	 */
	boolean isScrolling = false;

	private List<OnWheelScrollListener> scrollListeners = new LinkedList<OnWheelScrollListener>();
	private List<OnWheelStateListener> stateListeners = new LinkedList<OnWheelStateListener>();

	private StaticLayout itemsLayout;
	private StaticLayout labelLayout;
	private StaticLayout selectedLayout;

	private GestureDetector.SimpleOnGestureListener gestureListener=new WheelGestureListener(this);

	/**
	 * 渲染引擎耗时时间
	 */
	private static final int SCROLLING_DURATION = 400;

	/**
	 * Snap offsets of 1 px or less end the scroll without animating.
	 */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	private Drawable centerDrawable;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	/**
	 * Message codes for scrollHandler: when the scroller finishes, 0 leads to a snap and 1 ends
	 * the scroll.
	 */
	private final int stateIdle = 0x00;
	private final int stateScrolling = 0x01;

	Handler scrollHandler;

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// ScrollHandler uses the default Handler constructor, so it binds to the constructing
		// thread's Looper and the view must be built on a thread that has one.
		scrollHandler = new ScrollHandler(this);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context) {
		this(context, null);
	}

	private void initData(Context context) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	/**
	 * 获取本例使用的适配器
	 */
	public WheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Drops the layouts so the next measure or draw rebuilds them from the new adapter;
	 * currentItem keeps its value.
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		clearLayouts();
		invalidate();
	}

	/**
	 * The same listener added twice is notified twice.
	 */
	public void addScrollListener(OnWheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	protected void notifyScrolled(int oldValue, int newValue) {
		for (OnWheelScrollListener listener : scrollListeners) {
			listener.onScrolled(this, oldValue, newValue);
		}
	}

	protected void notifyScrollingStarted() {
		for (OnWheelStateListener listener : stateListeners) {
			listener.onScrollingStarted(this);
		}
	}

	protected void notifyScrollingFinished() {
		for (OnWheelStateListener listener : stateListeners) {
			listener.onScrollingFinished(this);
		}
	}

	/**
	 * 获取当前选中的值
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An out-of-range index wraps on a cyclic wheel (with 10 items, -1 gives 9 and 12 gives 2) and
	 * is ignored otherwise; no adapter or an empty one also ignores the call.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		int itemCount = adapter.getItemCount();
		if (index < 0 || index >= itemCount) {
			if (isCyclic) {
				while (index < 0) {
					index += itemCount;
				}
				index %= itemCount;
			} else {
				return;
			}
		}
		if (index != currentItem) {
			if (animated) {
				int itemsToScroll = index - currentItem;
				// currentItem changes only as the animation's scrollBy steps cross item
				// boundaries, and listeners hear of each change from there.
				smoothScrollTo(itemsToScroll, SCROLLING_DURATION);
			} else {
				// Clearing resets scrollOffset to 0; scrollBy saves the offset before calling here
				// and restores it afterwards.
				clearLayouts();

				int old = currentItem;
				currentItem = index;
				notifyScrolled(old, currentItem);
				invalidate();
			}
		}
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	public void setCyclic(boolean cyclic) {
		isCyclic = cyclic;
		invalidate();
		clearLayouts();
	}

	private void clearLayouts() {
		itemsLayout = null;
		selectedLayout = null;
		scrollOffset = 0;
	}

	/**
	 * Paints and drawables are made once; text size scales with display density, so 10 at density
	 * 2.0 gives 20 px.
	 */
	private void initResources() {
		if (itemPaint == null) {
			itemPaint = new TextPaint(
					Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			itemPaint.density = getResources().getDisplayMetrics().density;
			itemPaint.setTextSize(itemTextSize * itemPaint.density);
		}

		if (selectedItemPaint == null) {
			selectedItemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
					| Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			selectedItemPaint.density = getResources().getDisplayMetrics().density;
			selectedItemPaint.setTextSize(itemTextSize
					* selectedItemPaint.density);
			selectedItemPaint.setShadowLayer(TEXT_SHADOW_RADIUS, 0, 0.1f,
					TEXT_SHADOW_COLOR);
		}

		if (centerDrawable == null) {
			centerDrawable = getContext().getResources().getDrawable(
					DrawableIds.wheel_val);
		}

		if (topShadow == null) {
			topShadow = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
		}

		if (bottomShadow == null) {
			bottomShadow = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
		}

		setBackgroundResource(DrawableIds.wheel_bg);
	}

	/**
	 * Desired height is five item heights less twice the padding and 15 px, at least the suggested
	 * minimum: 40 px items give 200 - 4 - 15 = 181, and a null layout gives 0.
	 */
	private int calculateHeight(Layout layout) {
		int lineHeigt = (getItemHeight() * itemVisiblesize) - itemPadding * 2 - 15;
		return layout == null ? 0 : Math.max(lineHeigt, getSuggestedMinimumHeight());
	}

	/**
	 * 获取每一项的值
	 */
	private String getItemText(int index) {
		// Returns null with no adapter, an empty one, or an out-of-range index on a non-cyclic
		// wheel; a cyclic wheel wraps as setCurrentItem does.
		if (adapter == null || adapter.getItemCount() == 0) {
			return null;
		}
		int count = adapter.getItemCount();
		if ((index < 0 || index >= count)) {
			if (isCyclic) {
				while (index < 0) {
					index += count;
				}
				index %= count;
			} else {
				return null;
			}
		}
		return adapter.getItem(index);
	}

	private int itemMaxLength;

	/**
	 * 构建各项显示的文本，每项一行
	 */
	private String buildItemsText(boolean useCurrent) {
		// Builds 7 lines, currentItem - 3 through currentItem + 3, joined with "\n". Missing items
		// still keep their line so the rows stay aligned. The current row is left empty unless
		// useCurrent is set, because selectedLayout draws it separately.
		StringBuilder itemsText = new StringBuilder();
		// Taken now, as the adapter may have come or changed since the last measure.
		itemMaxLength = getMaxItemLength();
		// 5 / 2 + 1 = 3 lines on each side of the current item.
		int addItems = itemVisiblesize / 2 + 1;
		for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
			if (useCurrent || i != currentItem) {
				String text = getItemText(i);
				if (text != null) {
					// Longer texts are cut to the cap, so with a cap of 4 "abcdef" becomes "abcd".
					if (text.length() > itemMaxLength) {
						text = text.substring(0,
								itemMaxLength);
					}
					itemsText.append(text);
				}
			}
			if (i < currentItem + addItems) {
				itemsText.append("\n");
			}
		}
		return itemsText.toString();
	}

	/**
	 * A positive adapter.getMaxLength() is taken as the length cap. Otherwise the cap is the
	 * longest text among items currentItem - 2 up to currentItem + 4, clamped to the adapter
	 * range.
	 */
	private int getMaxItemLength() {
		WheelAdapter adapter = getAdapter();
		if (adapter == null) {
			return 0;
		}
		itemMaxLength = adapter.getMaxLength();
		if (itemMaxLength > 0) {
			return itemMaxLength;
		}
		String maxText = null;
		// With currentItem 10 and 100 items the scan covers 8 through 14; at currentItem 0 it
		// starts at 0.
		int addItems = itemVisiblesize / 2;
		for (int i = Math.max(currentItem - addItems, 0); i < Math.min(
				currentItem + itemVisiblesize, adapter.getItemCount()); i++) {
			String text = adapter.getItem(i);
			if (text != null
					&& (maxText == null || maxText.length() < text.length())) {
				maxText = text;
			}
		}
		return maxText != null ? maxText.length() : 0;
	}

	/**
	 * Before itemsLayout has more than two lines it falls back to a fifth of the view height,
	 * which is not cached and is 0 before layout.
	 */
	final int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		} else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
			itemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
			return itemHeight;
		}

		return getHeight() / itemVisiblesize;
	}

	/**
	 * Item width is the cap in chars times the width of one CJK glyph, plus 10; 3 chars at 20 px
	 * give 70, and with no label and no constraint the view asks for 70 + 10 = 80.
	 */
	private int measureWidth(int widthSize, int widthMode) {
		initResources();
		int width = 0;
		int maxLength = getMaxItemLength();
		if (maxLength > 0) {
			String text = "省";
			maxTextWidth = (int) (maxLength * FloatMath
					.ceil(Layout.getDesiredWidth(text, itemPaint)));
		} else {
			maxTextWidth = 0;
		}
		maxTextWidth += 10; // 字体本省的间隙修正

		labelWidth = 0;
		if (label != null && label.length() > 0) {
			labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label,
					selectedItemPaint));
		}

		boolean constrained = false;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
			constrained = true;
		} else {
			// 显示的宽度=label的宽度+项最大宽度+10个像素边距，有label时再加8个像素
			width = maxTextWidth + labelWidth + 10;
			if (labelWidth > 0) {
				width += 8;
			}
			width = Math.max(width, getSuggestedMinimumWidth());

			if (widthMode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
				constrained = true;
			}
		}
		// Constrained space minus 18 px is split between items and label in proportion: width 100,
		// items 60 and label 20 give 82, split 61 and 21; with no label items get width - 10.
		if (constrained) {
			int textWidth = width - 8 - 10;
			if (textWidth <= 0) {
				labelWidth = maxTextWidth = 0;
			}

			if (labelWidth > 0) {
				double newWidthItems = (double) maxTextWidth * textWidth
						/ (maxTextWidth + labelWidth);
				maxTextWidth = (int) newWidthItems;
				labelWidth = textWidth - maxTextWidth;
			} else {
				maxTextWidth = textWidth + 8;
			}
		}

		// Layouts are built only for a positive item width, so onDraw skips the text when it is 0.
		if (maxTextWidth > 0) {
			buildLayouts(maxTextWidth, labelWidth);
		}

		return width;
	}

	/**
	 * A layout is rebuilt when missing or wider than the new width, else widened in place; a label
	 * right-aligns the items against it, otherwise they are centered, and the 15 px line spacing
	 * feeds into itemHeight.
	 */
	private void buildLayouts(int itemsWidth, int labelWidth) {
		if (itemsLayout == null || itemsLayout.getWidth() > itemsWidth) {
			// While scrolling, the current item moves with its neighbours, so it is drawn inside
			// itemsLayout.
			String itemsText = buildItemsText(isScrolling);
			itemsLayout = new StaticLayout(
					itemsText,
					itemPaint,
					itemsWidth,
					labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
					1, 15, false);
		} else {
			itemsLayout.increaseWidthTo(itemsWidth);
		}

		if (!isScrolling && (selectedLayout == null || selectedLayout.getWidth() > itemsWidth) ) {
			// A missing adapter or null item leaves the selected line empty.
			String text =getAdapter()!=null ?getAdapter().getItem(currentItem):null;
			if(text==null)text="";
			selectedLayout = new StaticLayout(
					text,
					selectedItemPaint,
					itemsWidth,
					labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
					1, 15, false);
		} else if (isScrolling) {
			selectedLayout = null;
		} else {
			selectedLayout.increaseWidthTo(itemsWidth);
		}

		if (labelWidth > 0) {
			if (labelLayout == null || labelLayout.getWidth() > labelWidth) {
				labelLayout = new StaticLayout(label, selectedItemPaint,
						labelWidth,Layout.Alignment.ALIGN_NORMAL, 1, 15, false);
			} else {
				labelLayout.increaseWidthTo(labelWidth);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		width = measureWidth(width, widthMode);

		// An exact height is kept as given; otherwise the desired height is used, capped by the
		// AT_MOST size.
		if (heightMode != MeasureSpec.EXACTLY) {
			int desired = calculateHeight(itemsLayout);
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(desired, height);
			} else {
				height = desired;
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// After clearLayouts the text is rebuilt: with no known item width a full width pass runs
		// at the current width, otherwise only the layouts.
		if (itemsLayout == null) {
			if (maxTextWidth == 0) {
				measureWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {
				buildLayouts(maxTextWidth, labelWidth);
			}
		}

		if (maxTextWidth > 0) {
			canvas.save();
			// Text shifts 5 px right and up by the padding; the center band and shadows are drawn
			// after it, over the text.
			canvas.translate(5.0F, -itemPadding);
			drawItems(canvas);
			drawLabels(canvas);
			canvas.restore();
		}
		drawCenter(canvas);
		drawShadows(canvas);
	}

	private void drawShadows(Canvas canvas) {
		topShadow.setBounds(0, 0, getWidth(), getHeight() / itemVisiblesize);
		topShadow.draw(canvas);

		bottomShadow.setBounds(0, getHeight() - getHeight() / itemVisiblesize,
				getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	private void drawLabels(Canvas canvas) {
		selectedItemPaint.setColor(VALUE_TEXT_COLOR);
		selectedItemPaint.drawableState = getDrawableState();
		Rect bounds = new Rect();
		itemsLayout.getLineBounds(itemVisiblesize / 2, bounds);

		if (labelLayout != null) {
			canvas.save();
			// The label sits 8 px right of the items, the gap measureWidth reserves for it.
			canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
			labelLayout.draw(canvas);
			canvas.restore();
		}

		if (selectedLayout != null) {
			canvas.save();
			// The selected text moves with scrollOffset so it stays in line with the shifting
			// rows.
			canvas.translate(0, bounds.top + scrollOffset);
			selectedLayout.draw(canvas);
			canvas.restore();
		}

	}

	private void drawItems(Canvas canvas) {
		canvas.save();

		int top = itemsLayout.getLineTop(1);
		canvas.translate(0, -top + scrollOffset);

		itemPaint.setColor(Color.BLACK);
		itemPaint.drawableState = getDrawableState();
		itemsLayout.draw(canvas);

		canvas.restore();
	}

	private void drawCenter(Canvas canvas) {
		// The band is one item height tall and centered vertically.
		int center = getHeight() / 2;
		int offset = getItemHeight() / 2;
		centerDrawable.setBounds(0, center - offset, getWidth(), center
				+ offset);
		centerDrawable.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		WheelAdapter adapter = getAdapter();
		// Every event is consumed, even with no adapter, so touches never reach views behind the
		// wheel.
		if (adapter == null) {
			return true;
		}
		// An ACTION_UP the detector does not handle, such as the end of a slow drag, snaps the
		// wheel onto the nearest item.
		if (!gestureDetector.onTouchEvent(event)
				&& event.getAction() == MotionEvent.ACTION_UP) {
			snapToItem();
		}
		return true;
	}

	void scrollBy(int deltaY) {
		scrollOffset += deltaY;

		// Each full item height in the offset moves currentItem one step the opposite way: at 40
		// px, offset 95 gives count 2, item 5 becomes 3, and 15 px remain.
		int count = scrollOffset / getItemHeight();
		int pos = currentItem - count;
		// A cyclic wheel wraps pos; a non-cyclic wheel mid-scroll clamps pos and sets count to the
		// steps actually taken, so the leftover offset keeps the overshoot past an end; otherwise
		// pos is only clamped.
		if (isCyclic && adapter.getItemCount() > 0) {

			while (pos < 0) {
				pos += adapter.getItemCount();
			}
			pos %= adapter.getItemCount();
		} else if (isScrolling) {
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= adapter.getItemCount()) {
				count = currentItem - adapter.getItemCount() + 1;
				pos = adapter.getItemCount() - 1;
			}
		} else {
			pos = Math.min(Math.max(pos, 0), adapter.getItemCount() - 1);
		}

		// Saved because setCurrentItem's clearLayouts zeroes scrollOffset before the remainder is
		// put back.
		int offset = scrollOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}

		scrollOffset = offset - getItemHeight() * count;
		// Offsets past the view height fold back: height 200 and offset 450 give 450 % 200 + 200 =
		// 250.
		if (scrollOffset > getHeight()) {
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}
	}

	void startScrollAnimation(int state) {
		// Pending steps are removed first so only one stepping loop runs at a time.
		cancelScrollMessages();
		scrollHandler.sendEmptyMessage(state);
	}

	final void cancelScrollMessages() {
		scrollHandler.removeMessages(stateIdle);
		scrollHandler.removeMessages(stateScrolling);
	}

	final void snapToItem() {
		if (adapter == null)
			return;
		// The snap scroller starts at Y 0, so the last read Y is reset to match.
		scrollerY = 0;

		int offset = scrollOffset;
		int height = getItemHeight();

		boolean canMove;
		if (offset > 0) {
			canMove = currentItem < adapter.getItemCount();
		} else {
			canMove = currentItem > 0;
		}

		// Past half an item the target moves to the neighbour plus 1 px so scrollBy crosses the
		// boundary: height 40 and offset 25 give -16, the steps add 16, and 41 moves one item with
		// 1 px left.
		if ((isCyclic || canMove) && Math.abs((float) offset) > (float) height / 2) {
			if (offset < 0) {
				offset += height + 1;
			} else {
				offset -= height + 1;
			}
		}
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			startScrollAnimation(stateScrolling);
		} else {
			endScrolling();
		}
	}

	/**
	 * Listeners hear only the change from idle, so repeated drag events notify once.
	 */
	final void beginScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			notifyScrollingStarted();
		}
	}

	/**
	 * Clears layouts so the next draw rebuilds them with selectedLayout and a zero offset.
	 */
	void endScrolling() {
		if (isScrolling) {
			notifyScrollingFinished();
			isScrolling = false;
		}
		clearLayouts();
		invalidate();
	}

	/**
	 * Scrolls from the current offset to itemsToScroll item heights: 2 items at 40 px from offset
	 * 0 feed -80 px through scrollBy, moving two items forward, then code 0 snaps.
	 */
	public void smoothScrollTo(int itemsToScroll, int time) {
		scroller.forceFinished(true);
		scrollerY = scrollOffset;
		int offset = itemsToScroll * getItemHeight();
		scroller.startScroll(0, scrollerY, 0, offset - scrollerY, time);
		startScrollAnimation(stateIdle);
		beginScrolling();
	}
}
