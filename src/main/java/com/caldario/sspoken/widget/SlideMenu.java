/*
 * Builds a row of equal-width text tabs from a string array resource, with one indicator view
 * behind them that slides to the selected tab. Construction adds the indicator and a horizontal
 * container of titles. The first onLayout sizes the indicator and places it on the current tab.
 * moveToItem recolors the old and new titles, starts a 500 ms Scroller run toward the new tab and
 * notifies the IndexListener; computeScroll then moves the indicator's left margin on each frame
 * until the run ends.
 */
package com.caldario.sspoken.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.caldario.sspoken.StyleableIds;

/**
 * 滑动菜单栏
 * 通过标题数组和一个图片作为滑动块来配置。
 *
 * @see IndexListener
 */
public class SlideMenu extends RelativeLayout {

    /**
     * Width of one tab in pixels, set on the first layout: a menu 1080 px wide with 3 titles gives
     * 360.
     */
    private int itemWidth;
    private String[] titles;
    private Scroller scroller;
    /**
     * Starts at 0, matching createTitle, which colors only the first title blue.
     */
    private int currentIndex;
    private Drawable indicatorDrawable;
    private RelativeLayout.LayoutParams indicatorParams;
    private View indicator;
    private LinearLayout itemContainer;
    /**
     * Makes onLayout size the indicator only once; later layouts keep itemWidth and menuHeight.
     */
    private boolean laidOut;
	private int menuHeight;
    private IndexListener listener;

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.slide_menu);
        // The menus attribute must name a string array: when it is missing the id is -1, and
        // getStringArray throws.
        titles = typedArray.getResources().getStringArray(typedArray.getResourceId(StyleableIds.slide_menu_menus, -1));
        this.indicatorDrawable = typedArray.getDrawable(StyleableIds.slide_menu_selector_background);
        typedArray.recycle();

        initViews(context);
    }

    public SlideMenu(Context context) {
        super(context);
        // This constructor sets no titles and no indicator drawable, so the menu has no items and
        // onLayout returns early.
        initViews(context);
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void selectItem(int index) {
        // An index at or past the title count is ignored.
        if (index < titles.length)
            moveToItem(index);
    }

    private void initViews(Context context) {
        this.scroller = new Scroller(context);

        // Added first so it is child 0 and is drawn behind the title container; onLayout finds it
        // there.
        this.indicator = createIndicator();
        addView(indicator);

        this.itemContainer = new LinearLayout(getContext());
        addView(itemContainer);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.itemContainer.setLayoutParams(params);

        // Every title gets weight 1 and width 0, so the items share the width equally.
        for (int i = 0; titles != null && i < titles.length; i++) {
            TextView t = createTitle(i);

            this.itemContainer.addView(t);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            p.leftMargin = 5;
            p.weight = 1;
            p.gravity = Gravity.CENTER;
            t.setLayoutParams(p);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if ((this.titles == null) || (this.titles.length <= 0) || (this.laidOut)) {
            return;
        }

        this.laidOut = true;

        // Integer division, so any remainder pixels are not covered by a tab.
        this.itemWidth = ((r - l) / this.titles.length);
        this.menuHeight = (b - t);
        int len = getChildCount();
        for (int i = 0; i < len; i++) {
            View child = getChildAt(i);
            // The titles are children of itemContainer, so the first child that reaches the layout
            // call is the indicator at index 0.
            if ((child instanceof TextView))
                continue;
            // Places the indicator over the current tab: left edge at currentIndex * itemWidth,
            // one tab wide and full height.
            child.layout(
                    l + this.currentIndex * this.itemWidth,
                    t,
                    l + (1 + this.currentIndex) * this.itemWidth,
                    b);

            // These params are kept in a field because computeScroll changes their leftMargin
            // during the slide; moveToItem needs this layout to have run first.
            this.indicatorParams = new RelativeLayout.LayoutParams(
                    this.itemWidth, this.menuHeight);
            this.indicatorParams.alignWithParent = true;

            child.setLayoutParams(this.indicatorParams);

            return;
        }
    }

    private TextView createTitle(int index) {
        TextView textView = new TextView(getContext());
        if (index == 0)
            textView.setTextColor(Color.parseColor("#3b90fc"));
        else {
            textView.setTextColor(Color.BLACK);
        }
        textView.setTextSize(15);
        textView.setText(this.titles[index]);
        textView.setGravity(Gravity.CENTER);
        // The id equals the index, so moveToItem can find each title with findViewById.
        textView.setId(index);


        textView.setOnClickListener(new SlideMenuClickListener(this,index));

        return textView;
    }

    final void moveToItem(int index) {
        if (this.currentIndex != index) {
            int oldIndex = this.currentIndex;
            ((TextView) findViewById(oldIndex)).setTextColor(Color.BLACK);
            ((TextView) findViewById(index)).setTextColor(Color.parseColor("#3b90fc"));

            // Scrolls from the current x to the new tab's left edge: from index 0 to 2 with
            // itemWidth 360, the delta is 720 - 0 = 720 px over 500 ms.
            this.scroller.startScroll(this.scroller.getCurrX(), this.scroller
                            .getCurrY(),
                    this.itemWidth * index - this.scroller.getCurrX(), 0, 500);
            this.currentIndex = index;
            invalidate();
            // The listener hears of the change after currentIndex is updated; selecting the
            // current index does nothing and sends no event.
            if (this.listener != null)
                this.listener.onIndexChanged(index);
        }
    }

    public void computeScroll() {
        super.computeScroll();
        // On each frame the indicator's left margin takes the Scroller's x, and invalidate asks
        // for the next frame until computeScrollOffset returns false.
        if (this.scroller.computeScrollOffset()) {
            this.indicatorParams.leftMargin = this.scroller.getCurrX();
            this.indicator.setLayoutParams(this.indicatorParams);
            invalidate();
        }
    }

    private View createIndicator() {
        View view = new View(getContext());
        view.setBackgroundDrawable(this.indicatorDrawable);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

}
