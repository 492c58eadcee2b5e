/*
 * Replaces the SlidingMenu view of the outside sliding-menu library the project was built with;
 * no package registry serves that library. This is a small working replacement written for this
 * project, holding only the members the project calls.
 */
package com.caldario.sspoken.ui.sliding;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldario.sspoken.StyleableIds;

/**
 * Holds the content above and the menu behind, on the left. Showing the menu slides the content to
 * the right by the menu width (the view's width minus the behind offset, or the behind width when
 * one is given), so behindOffset pixels of the content stay visible. The menu follows at
 * behindScrollScale of the content's speed and is darkened by fadeDegree while it is covered.
 */
public class SlidingMenu extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {
    /** attachToActivity: slide the whole window (title bar included). */
    public static final int SLIDING_WINDOW = 0;
    /** attachToActivity: slide only the activity's content view. */
    public static final int SLIDING_CONTENT = 1;
    /** Touch mode: a drag opens the menu only when it starts near the left edge. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** Touch mode: a drag anywhere on the content opens the menu. */
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private static final int SLIDE_DURATION = 250;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final Paint fadePaint = new Paint();
    private final int touchSlop;
    private final int touchMargin;

    private int behindOffset;
    private int behindWidth = -1;
    private float behindScrollScale = 0.33f;
    private boolean fadeEnabled = true;
    private float fadeDegree = 0.33f;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private Drawable shadowDrawable;
    private int shadowWidth;

    private boolean menuShowing;
    // Current left edge of the content, from 0 (menu hidden) to the menu width (menu shown).
    private int offset;
    private ValueAnimator animator;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind);
        addView(above);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        touchMargin = (int) (48 * getResources().getDisplayMetrics().density);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.SlidingMenu);
        int viewAbove = ta.getResourceId(StyleableIds.SlidingMenu_viewAbove, 0);
        if (viewAbove != 0) {
            setContent(LayoutInflater.from(context).inflate(viewAbove, null));
        }
        int viewBehind = ta.getResourceId(StyleableIds.SlidingMenu_viewBehind, 0);
        if (viewBehind != 0) {
            setMenu(LayoutInflater.from(context).inflate(viewBehind, null));
        }
        behindOffset = ta.getDimensionPixelSize(StyleableIds.SlidingMenu_behindOffset, 0);
        behindWidth = ta.getDimensionPixelSize(StyleableIds.SlidingMenu_behindWidth, -1);
        behindScrollScale = ta.getFloat(StyleableIds.SlidingMenu_behindScrollScale, behindScrollScale);
        touchModeAbove = ta.getInt(StyleableIds.SlidingMenu_touchModeAbove, TOUCHMODE_MARGIN);
        shadowDrawable = ta.getDrawable(StyleableIds.SlidingMenu_shadowDrawable);
        shadowWidth = ta.getDimensionPixelSize(StyleableIds.SlidingMenu_shadowWidth, 0);
        fadeEnabled = ta.getBoolean(StyleableIds.SlidingMenu_fadeEnabled, true);
        fadeDegree = ta.getFloat(StyleableIds.SlidingMenu_fadeDegree, fadeDegree);
        ta.recycle();
    }

    /**
     * Moves the activity's window content (SLIDING_WINDOW) or content view (SLIDING_CONTENT) into
     * this view as the content above, and puts this view in its place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // The content slides over the menu, so it gets the window background to stay opaque.
        TypedArray ta = activity.getTheme().obtainStyledAttributes(
                new int[] { android.R.attr.windowBackground });
        above.setBackgroundDrawable(ta.getDrawable(0));
        ta.recycle();

        // Any slideStyle other than SLIDING_WINDOW is taken as SLIDING_CONTENT here, and no check
        // is made for a menu that is already attached. The library's attachToActivity throws
        // IllegalArgumentException for other styles and IllegalStateException when the menu
        // already has a parent.
        ViewGroup parent;
        if (slideStyle == SLIDING_WINDOW) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
            // The window's content no longer sees the insets, so this view keeps the menu and the
            // content clear of the system bars.
            setFitsSystemWindows(true);
        } else {
            parent = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        View content = parent.getChildAt(0);
        parent.removeView(content);
        setContent(content);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** The part of the content, in pixels from a dimension resource, left visible by the menu. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    /** Drawn just left of the content's edge while the menu is (partly) showing. */
    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /** How dark the menu is while the content covers it: 0 not at all, 1 black. */
    public void setFadeDegree(float degree) {
        // Any value is stored here. The library's setFadeDegree throws IllegalStateException for a
        // degree outside 0 to 1.
        fadeDegree = degree;
        invalidate();
    }

    /** TOUCHMODE_MARGIN or TOUCHMODE_FULLSCREEN. */
    public void setTouchModeAbove(int mode) {
        // Any value is accepted here, and every mode other than TOUCHMODE_FULLSCREEN acts as the
        // margin mode. The library also has a mode that turns touch sliding off, and it throws
        // IllegalStateException for unknown modes.
        touchModeAbove = mode;
    }

    /** The menu moves at this fraction of the content's speed (0 it stays, 1 it moves along). */
    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
        setOffset(offset);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        slideTo(!menuShowing, true);
    }

    public void showMenu(boolean animate) {
        slideTo(true, animate);
    }

    /** Shows the menu at once; MenuRunnable calls this to restore a menu that was open. */
    public void showMenuInstant(boolean animate) {
        showMenu(animate);
    }

    public void showContent(boolean animate) {
        slideTo(false, animate);
    }

    private int getMenuWidth() {
        int width = behindWidth >= 0 ? behindWidth
                : getWidth() - getPaddingLeft() - getPaddingRight() - behindOffset;
        return Math.max(width, 0);
    }

    private void slideTo(boolean show, boolean animate) {
        menuShowing = show;
        if (animator != null) {
            animator.cancel();
        }
        // Not laid out yet: onLayout puts the content where menuShowing says.
        if (getWidth() == 0) {
            return;
        }
        int target = show ? getMenuWidth() : 0;
        if (!animate) {
            setOffset(target);
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(SLIDE_DURATION);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setOffset((Integer) animation.getAnimatedValue());
    }

    private void setOffset(int x) {
        offset = x;
        above.setTranslationX(x);
        behind.setTranslationX((x - getMenuWidth()) * behindScrollScale);
        // A hidden menu must not take the touches the content lets through.
        behind.setVisibility(x > 0 ? View.VISIBLE : View.INVISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int w = width - getPaddingLeft() - getPaddingRight();
        int h = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY);
        above.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), h);
        int menuWidth = Math.max(behindWidth >= 0 ? behindWidth : w - behindOffset, 0);
        behind.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        above.layout(left, top, r - l - getPaddingRight(), bottom);
        behind.layout(left, top, left + behind.getMeasuredWidth(), bottom);
        if (!dragging && (animator == null || !animator.isRunning())) {
            setOffset(menuShowing ? getMenuWidth() : 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset <= 0) {
            return;
        }
        int edge = getPaddingLeft() + offset;
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int menuWidth = getMenuWidth();
        if (fadeEnabled && fadeDegree > 0 && menuWidth > 0) {
            int alpha = (int) (255 * fadeDegree * (menuWidth - offset) / menuWidth);
            fadePaint.setColor(Color.argb(alpha, 0, 0, 0));
            canvas.drawRect(getPaddingLeft(), top, edge, bottom, fadePaint);
        }
        if (shadowDrawable != null && shadowWidth > 0) {
            shadowDrawable.setBounds(edge - shadowWidth, top, edge, bottom);
            shadowDrawable.draw(canvas);
        }
    }

    // A drag may start on the visible content when the menu shows; otherwise on the content's
    // left margin, or anywhere on it in TOUCHMODE_FULLSCREEN.
    private boolean canSlideFrom(float x) {
        if (menuShowing) {
            return x >= getPaddingLeft() + offset;
        }
        return touchModeAbove == TOUCHMODE_FULLSCREEN || x <= getPaddingLeft() + touchMargin;
    }

    // A horizontal move past the slop, towards opening when hidden or closing when shown.
    private boolean isSlideStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                && (menuShowing ? dx < 0 : dx > 0) && canSlideFrom(downX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = ev.getX();
            downY = ev.getY();
            dragging = false;
            // While the menu shows, the content only answers with closing it.
            return menuShowing && canSlideFrom(downX);
        case MotionEvent.ACTION_MOVE:
            if (isSlideStart(ev)) {
                dragging = true;
                lastX = ev.getX();
                return true;
            }
            break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = ev.getX();
            downY = ev.getY();
            dragging = false;
            return canSlideFrom(downX);
        case MotionEvent.ACTION_MOVE:
            if (!dragging && isSlideStart(ev)) {
                dragging = true;
                lastX = ev.getX();
            }
            if (dragging) {
                int x = offset + (int) (ev.getX() - lastX);
                setOffset(Math.max(0, Math.min(x, getMenuWidth())));
                lastX = ev.getX();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dragging = false;
                slideTo(offset > getMenuWidth() / 2, true);
            } else if (menuShowing && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                slideTo(false, true);
            }
            break;
        }
        return true;
    }
}
