/*
 * Animates a panel's height open and closed with a 400 ms Scroller. slideDown shrinks the height
 * to 1 and sets state 1; the size change that follows starts the scroll from 1 up to targetHeight.
 * slideUp scrolls from targetHeight down to 0. computeScroll copies the Scroller's y into the
 * layout height on each frame.
 */
package com.caldario.sspoken.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.caldario.libs.download.Logger;

public class SlideUpDownView extends LinearLayout {
    private Scroller scroller;
    private boolean expanded;
    /**
     * 0 idle, 1 waiting for the size change before expanding, 2 collapse started, 3 animating.
     */
    private int state;
    /**
     * Must be set before slideDown; with 0, the expand scroll goes from 1 to 0.
     */
    int targetHeight;

    public SlideUpDownView(Context context) {
        super(context);
        init();
    }

    public SlideUpDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SlideUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getViewTreeObserver().addOnPreDrawListener(
                new SlideUpDownPreDrawListener(this));
        this.scroller = new Scroller(getContext());
    }

    public void setTargetHeight(int height) {
        this.targetHeight = height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only state 1 starts the expand, so the size changes computeScroll makes in state 3 do
        // not restart it. Example: targetHeight 300 scrolls y from 1 by 299 to 300.
        if (this.state == 1) {
            Logger.info("debug","onSizeChanged1");
            this.scroller.startScroll(0, 1, 0, this.targetHeight - 1, 400);
            invalidate();
        }
        Logger.info("debug","onSizeChanged2");
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void slideDown() {
        if (!this.expanded) {
            // Aborting finishes the current run, so computeScroll stops applying its heights
            // before the new run starts.
            if (!this.scroller.isFinished()) {
                this.scroller.abortAnimation();
            }
            // expanded flips at once, not when the animation ends.
            this.expanded = true;

            this.state = 1;
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = 1;
            setLayoutParams(params);
            Logger.info("debug", "slideDown");
        }
    }

    public void slideUp() {
        if (this.expanded) {
            if (!this.scroller.isFinished()) {
                this.scroller.abortAnimation();
            }
            Logger.info("debug", "slideUp");
            this.state = 2;
            this.scroller.startScroll(0, this.targetHeight, 0, -this.targetHeight, 400);
            invalidate();
            this.expanded = false;
        }
    }

    /**
     * Collapses the panel and marks it closed (tag false), dropping the shown selection.
     */
    public void resetSelection() {
        slideUp();
        setTag(false);
    }

    public void computeScroll() {
        Logger.info("debug","computeScroll");
        if (this.scroller.computeScrollOffset()) {
            // While a run lasts the state is 3; it goes back to 0 on the first frame after the run
            // ends.
            this.state = 3;
            int height = this.scroller.getCurrY();
            ViewGroup.LayoutParams localLayoutParams = getLayoutParams();

            localLayoutParams.height = height;

            Logger.info("debug","computeScroll:"+localLayoutParams.height + "      height:"+height);


            setLayoutParams(localLayoutParams);
            postInvalidate();
        }else{
            this.state = 0;
        }
    }
}
