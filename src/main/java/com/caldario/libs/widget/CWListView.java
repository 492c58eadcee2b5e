/*
 * Extends ListView with a pull-down refresh header and a pull-up load-more footer. onTouchEvent
 * tracks the raw finger Y. Near the top, a drag grows the header's height. At the last row, a drag
 * shifts the whole view through its scroll offset. On release, scrollBackMode decides what springs
 * back, and the Scroller is stepped in computeScroll either as the header height (mode 0) or as
 * the scroll offset (mode 1). Pulling far enough calls OnRefreshListener.onRefresh or onLoadMore,
 * and the caller must later call stopRefresh or stopLoadMore to end that state. The header's
 * threshold height is measured once after layout by HeaderLayoutListener. The last refresh time
 * can be kept through AppUtils under cacheKey.
 */
package com.caldario.libs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.caldario.libs.download.AppUtils;
import com.caldario.libs.download.Logger;
import com.caldario.libs.download.ResourceUtils;
import com.caldario.libs.download.RelativeTimeFormatter;

public class CWListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 上一次触摸Y坐标
     */
    private float downY = -1;

    /**
     * 头部滑动容器
     */
    // content是ListView中head的container
    RelativeLayout headerContent;

    // 上次滑动到尾部的底部坐标
    private int lastChildBottom;

    /**
     * 是否启动下拉刷新，默认启动
     */
    private boolean pullRefreshEnabled = true;
    /**
     * 是否启动上拉加载，默认关闭
     */
    boolean loadMoreEnabled;
    /**
     * 加载更多功能的设定值，刷新时用于还原loadMoreEnabled
     */
    private boolean loadMoreAllowed;
    /**
     * 是否正在刷新
     */
    private boolean refreshing = false;
    /**
     * 是否正在读取更多项
     */
    private boolean footerLoading;
    /**
     * 滑动回调对象
     */
    private OnScrollListener scrollListener;
    /**
     * 刷新事件回调
     */
    private OnRefreshListener refreshListener;
    /**
     * 滑动视图
     */
    private Scroller scroller;
    /**
     * 滑动回弹方式，0表示为关闭或打开header，1表示为关闭footer
     */
    private int scrollBackMode;
    /**
     * header线性容器布局
     */
    private CWListViewHeader header;
    /**
     * footer线性容器布局
     */
    private CWListViewFooter footer;
    /**
     * 已经添加footer
     */
    private boolean footerAdded = false;
    // 是否已经更新时间，这里为了确保一次触摸事件中多次滑动时，仅更新一次时间
    private boolean timeUpdated;
    // header时间显示
    private TextView headerTime;
    /**
     * Height of the header content, measured after the first layout. Pulling past it arms a
     * refresh, and it is the height the header rests at while refreshing. It stays 0 until
     * measured.
     */
    int headerHeight;
    /**
     * Time in milliseconds. -1 means not yet known.
     */
    private long lastRefreshTime;
    private String cacheKey;
    /**
     * Total taken from onScroll. It counts header and footer rows, so the check "last visible ==
     * total - 1" means the very last row, footer included, is on screen.
     */
    private int totalItemCount;

    public CWListView(Context context) {
        super(context);
        init(context);
    }

    public CWListView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx);
    }

    public CWListView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        init(ctx);
    }

    private void init(Context context) {
        // A single Scroller drives both spring-back animations. scrollBackMode tells computeScroll
        // how to apply it.
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());

        // The list registers itself as the real listener. The public setOnScrollListener override
        // only stores the caller's listener, so super is needed here.
        super.setOnScrollListener(this);
        header = new CWListViewHeader(this, context);
        headerContent = (RelativeLayout) header.findViewById(ResourceUtils
                .getIdId("libs_listview_header_content", context));
        headerTime = (TextView) header.findViewById(ResourceUtils.getIdId(
                "libs_listview_header_time", context));
        // The header is added in init, before any setAdapter call.
        addHeaderView(header);
        footer = new CWListViewFooter(context);
        // The header height is only known after layout, so the measurement is deferred to a global
        // layout listener.
        header.getViewTreeObserver().addOnGlobalLayoutListener(
                new HeaderLayoutListener(this));
        lastRefreshTime = -1;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ListView#setAdapter(android.widget.ListAdapter)
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // make sure ListViewFooter is the last footer view, and only add once.
        if (!footerAdded && loadMoreEnabled) {
            // The footer is added at most once, and only if load-more was enabled before this
            // setAdapter call. Enabling it after the first adapter does not add the footer.
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    /**
     * 启动或关闭加载更多功能
     * @param enable
     *            Ture表示启动加载更多功能，否则关闭
     */
    public void setLoadMoreEnabled(boolean enable) {
        // loadMoreAllowed keeps the caller's setting so that startRefresh can restore
        // loadMoreEnabled from it.
        loadMoreEnabled = loadMoreAllowed = enable;
        if (!loadMoreEnabled) {
            footer.hideContent();
        } else {
            footerLoading = false;
            footer.showContent();
            footer.setState(CWListViewFooter.STATUS_NORMAL);
            // Tapping the footer also starts a load, through FooterClickListener.
            footer.setOnClickListener(new FooterClickListener(this));
        }
    }

    /**
     * 停止下拉刷新
     */
    public void stopRefresh() {
        // refreshing is cleared first, so springBackHeader animates to 0 instead of holding at
        // headerHeight.
        if (refreshing) {
            refreshing = false;
            springBackHeader();
        }
        // 如果设置了cacheKey
        lastRefreshTime = System.currentTimeMillis();
        if (null != cacheKey && !"".equals(cacheKey)) {
            AppUtils.putLong(cacheKey, lastRefreshTime);
        }
    }

    /**
     * 停止加载更多，加载更多功能的开关不受影响
     */
    public void stopLoadMore() {
        if (footerLoading) {
            footerLoading = false;
            footer.setState(CWListViewFooter.STATUS_NORMAL);
        }
    }

    /**
     * 更新header完成视图
     */
    public void updateHeaderTime() {
        // 设置了cacheKey
        if (null != cacheKey && !"".equals(cacheKey)
                && lastRefreshTime == -1) {
            // Read from storage only while the in-memory time is still unknown.
            lastRefreshTime = AppUtils.getLong(cacheKey, -1);
        }

        String timeText;
        // With no stored time, shows the "none" text and records now, so the next call shows a
        // relative time.
        if (lastRefreshTime == -1) {
            lastRefreshTime = System.currentTimeMillis();
            timeText = getContext().getString(
                    ResourceUtils.getStringId(
                            "libs_listview_header_last_time_none",
                            getContext()));
        } else {
            timeText = RelativeTimeFormatter.relativeTime(lastRefreshTime,
                    getContext());
        }
        // The time text is passed as the format argument of the "last time" string resource.
        setHeaderText(getContext().getString(
                ResourceUtils.getStringId("libs_listview_header_last_time",
                        getContext()), timeText));
    }

    public void setHeaderText(String s) {
        headerTime.setText(s);
    }

    /**
     * 通知滑动回调对象视图发生了滑动
     */
    private void notifyScrollListener() {
        // Only an OnScrollViewListener gets onLastViewVisible. It fires on each header drag step
        // and on each animation frame.
        if (scrollListener instanceof OnScrollViewListener) {
            ((OnScrollViewListener) scrollListener).onLastViewVisible(this);
        }
    }

    /**
     * 更新header视图高度
     * @param delta
     *            高度偏移量
     */
    private void updateHeaderHeight(float delta) {
        // getVisibleHeight returns the height from the last layout, so this adds delta to the
        // laid-out height. setVisibleHeight clamps negatives to 0. Example: headerHeight 120,
        // visible 100, delta 30 gives 130, which is READY.
        header.setVisibleHeight((int) delta + header.getVisibleHeight());
        if (pullRefreshEnabled && !refreshing) {
            if (header.getVisibleHeight() > headerHeight) {
                header.setState(CWListViewHeader.STATUS_READY);
            } else {
                header.setState(CWListViewHeader.STATUS_NORMAL);
            }
        }
        // 返回顶部
        setSelection(0);
    }

    /**
     * 回弹header，松开后，执行header回弹回到设定的高度
     */
    public void springBackHeader() {
        // Four cases. At height 0 nothing happens. While refreshing at or below headerHeight, the
        // header stays. While refreshing and taller, it animates to headerHeight. Otherwise it
        // animates to 0. Example: refreshing at 200 with headerHeight 120 runs startScroll(0, 200,
        // 0, -80, 300).
        int height = header.getVisibleHeight();
        if (height == 0) {
            // header未显示
            return;
        }
        // 刷新时，小于头部高度
        if (refreshing && height <= headerHeight) {
            return;
        }
        int finalHeight = 0;
        if (refreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }
        // Mode 0 makes computeScroll apply the scroller's Y as the header height rather than as a
        // scroll offset.
        scrollBackMode = 0;
        scroller.startScroll(0, height, 0, finalHeight - height, 300);
        invalidate();
    }

    /**
     * Set by refreshAfterLayout and checked by HeaderLayoutListener, which calls
     * refreshAfterLayout again once headerHeight is measured.
     */
    boolean pendingRefresh;

    /**
     * Starts a refresh from code. Before the first layout headerHeight is 0, so the header opens
     * properly only on the repeat call after measuring. onRefresh does not fire twice because
     * startRefresh checks refreshing.
     */
    public void refreshAfterLayout() {
        updateHeaderTime();
        pendingRefresh = true;
        header.setVisibleHeight(headerHeight);
        startRefresh();
        springBackHeader();
    }

    /**
     * 更新footer视图高度
     * @param delta
     *            高度偏移量
     */
    private void updateFooterHeight(float delta) {
        //当前页面滑动的y值
        int height = Math.abs(getScrollY());
        // The footer pull distance is the view's current scroll offset, not delta. More than 3 px
        // past the end counts as ready.
        // 只有加载更多允许的情况下，才对footer进行操作，刷新更多也需要复用footer
        if (loadMoreEnabled && !footerLoading) {
            if (height > 3) {
                // 超过指定值，显示准备显示
                footer.setState(CWListViewFooter.STATUS_READY);
            } else {
                footer.setState(CWListViewFooter.STATUS_NORMAL);
                // 还原底部原始状态
                if (footer.getState() == CWListViewFooter.STATUS_NORMAL_FROM_READY) {
                    // setState reports NORMAL_FROM_READY when it leaves READY. The view is then
                    // pulled back by 1 px instead of following the finger.
                    delta = -1;
                }
            }
        }
        Log.d("debug", "updateFooterHeight delta:" + delta);
        scrollBy(0, (int) delta);
    }

    /**
     * 回弹footer，松开后，显示补充的视图
     */
    private boolean startScrollBack() {
        // Returns true only when an animation toward offset 0 was started. Mode 1 makes
        // computeScroll apply it with scrollTo.
        boolean needBack = false;
        int y = getScrollY();
        if (y > 0) {
            downY = 0;
            scrollBackMode = 1;
            scroller.startScroll(0, y, 0, -y, 300);
            invalidate();
            needBack = true;
        }
        return needBack;
    }

    /**
     * 启动刷新更新动作，重置footer视图状态
     */
    public void startRefresh() {
        // The header shows the loading state even when no listener is set or a refresh is already
        // running. Only the first call fires onRefresh.
        header.setState(CWListViewHeader.STATUS_LOAD);
        if (null != refreshListener && !refreshing) {
            refreshing = true;
            refreshListener.onRefresh();
        }

        // A refresh resets the footer hint and re-enables load-more according to the caller's
        // setting.
        if (null != footer) {
            footer.hintView.setText(ResourceUtils.getStringId(
                    "libs_listview_footer_hint_normal", getContext()));
            loadMoreEnabled = loadMoreAllowed;
        }
    }

    /**
     * 启动加载更多动作，显示footer视图
     */
    final void startLoadMore() {
        // footerLoading blocks repeat onLoadMore calls until stopLoadMore clears it.
        footer.setState(CWListViewFooter.STATUS_LOAD);
        if (null != refreshListener && !footerLoading) {
            footerLoading = true;
            refreshListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events with more than one pointer skip all handling and return true without reaching
        // ListView.
        boolean ret = true;
        // 仅处理单指触摸
        if (ev.getPointerCount() <= 1) {
            // downY is -1 after a release, so a MOVE without a DOWN starts from its own Y and
            // gives delta 0.
            if (-1 == downY) {
                downY = ev.getRawY();
            }
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                timeUpdated = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // A DOWN while the last row is visible returns without passing the event to
                // ListView.
                if (getLastVisiblePosition() == totalItemCount - 1) {
                    return ret;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved down since the previous event.
                float deltaY = ev.getRawY() - downY;

                downY = ev.getRawY();

                // The header branch runs only at the top of the list with no scroll offset, and
                // only when the header is already open or the finger moves down.
                if (getFirstVisiblePosition() == 0
                        && (header.getVisibleHeight() > 0 || deltaY > 0)
                        && getScrollY() == 0) {
                    // The drag is damped by 1.8. A 90 px finger move changes the header by 50 px.
                    updateHeaderHeight(deltaY / 1.8f);
                    notifyScrollListener();
                    // 避免同一次触摸事件中多次更新时间显示
                    if (!timeUpdated) {
                        updateHeaderTime();
                        timeUpdated = true;
                    }
                    scrollBackMode = 0;
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // The last child's bottom must match the previous move before the footer pull
                    // applies, so the pull starts only once the list itself has stopped moving.
                    View footView = getChildAt(getChildCount() - 1);
                    if (footView != null
                            && (deltaY < 0 || footer.getState() == CWListViewFooter.STATUS_READY)
                            && footer.visible) {
                        boolean bottomUnchanged = (footView.getBottom() == lastChildBottom);
                        lastChildBottom = footView.getBottom();
                        if (bottomUnchanged) {
                            // A negative offset is reset to 0 instead of moving further.
                            if (getScrollY() >= 0) {
                                updateFooterHeight(-deltaY / 1.8f);
                            } else {
                                scrollTo(0, 0);
                            }
                        }
                    }
                } else {
                    // Mode 2 matches neither release branch, so nothing springs back.
                    scrollBackMode = 2;
                }
                Log.d("debug", "--scrollY:" + getScrollY());
                // While the view is shifted up, moves are consumed here so the list does not
                // scroll underneath.
                if (getScrollY() > 0) {
                    scrollBackMode = 1;
                    return ret;
                }
                break;
            // Handles UP, CANCEL and any other action. It clears downY and finishes whichever drag
            // scrollBackMode records.
            default:
                downY = -1;
                Log.d("debug", "---mScrollBack:" + scrollBackMode);
                if (0 == scrollBackMode) {
                    if (pullRefreshEnabled
                            && header.getVisibleHeight() > headerHeight) {
                        startRefresh();
                    }
                    springBackHeader();
                } else if (1 == scrollBackMode) {
                    // Uses the same 3 px threshold that marks the footer READY.
                    if (loadMoreEnabled && getScrollY() > 3) {
                        startLoadMore();
                    }

                    // When the spring-back starts, the release is consumed and not passed to
                    // ListView.
                    if (startScrollBack()) {
                        return ret;
                    }
                }
                break;
            }
            Logger.debug("debug", "super.ontouchevent");
            // An exception from ListView's handling is caught and printed, and ret stays true.
            try {
                ret = super.onTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        // Runs on each frame. postInvalidate keeps frames coming until computeScrollOffset reports
        // that the animation has ended.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        if (0 == scrollBackMode) {
            header.setVisibleHeight(scroller.getCurrY());
        } else {
            scrollTo(0, scroller.getCurrY());
        }
        postInvalidate();
        notifyScrollListener();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Only stores the listener. The list stays its own scroll listener and forwards events.
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != scrollListener) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visibleCount, int total) {
        // Cached for the last-row checks in onTouchEvent.
        totalItemCount = total;
        if (null != scrollListener) {
            scrollListener.onScroll(view, first, visibleCount, total);
        }
    }

    /**
     * 设置刷新回调接口
     * @param refreshListener
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Footer row with a hint text and a progress view. Its content can be collapsed to zero
     * height.
     */
    static class CWListViewFooter extends LinearLayout {

        public final static int STATUS_NORMAL = 0;
        public final static int STATUS_READY = 1;
        public final static int STATUS_LOAD = 2;
        public final static int STATUS_NONE = 3;
        /**
         * Never passed in by callers. setState records it in place of NORMAL when leaving READY.
         */
        public final static int STATUS_NORMAL_FROM_READY = 4;

        private Context context;
        private int footerHeight;
        private View progressBar;
        TextView hintView;
        private int state;
        private View footerContent;
        /**
         * Starts false, so footer drags are ignored until showContent runs, via
         * setLoadMoreEnabled(true).
         */
        boolean visible;

        public CWListViewFooter(Context context) {
            super(context);
            init(context);
        }

        public CWListViewFooter(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        /**
         * Example: READY then NORMAL stores 4. A second NORMAL stores 0, because the previous
         * state is no longer READY.
         */
        public void setState(int state) {
            if (state == STATUS_READY) {
                showReadyHint();
            } else if (state == STATUS_LOAD) {
                showLoading();
            } else if (state == STATUS_NONE) {
                showFailHint();
            } else {
                // NORMAL and any unknown value show the normal hint. Coming from READY, the state
                // is recorded as NORMAL_FROM_READY.
                if (this.state == STATUS_READY) {
                    state = STATUS_NORMAL_FROM_READY;
                }
                showNormalHint();
            }
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public void showReadyHint() {
            hintView.setText(ResourceUtils.getStringId(
                    "libs_listview_footer_hint_ready", getContext()));
            progressBar.setVisibility(View.INVISIBLE);
        }

        public void showNormalHint() {
            hintView.setText(ResourceUtils.getStringId(
                    "libs_listview_footer_hint_normal", getContext()));
            progressBar.setVisibility(View.INVISIBLE);
        }

        public void showLoading() {
            hintView.setText(ResourceUtils.getStringId(
                    "libs_listview_header_hint_loading", getContext()));
            progressBar.setVisibility(View.VISIBLE);
        }

        public void showFailHint() {
            hintView.setText(ResourceUtils.getStringId(
                    "libs_listview_footer_hint_fail", getContext()));
            progressBar.setVisibility(View.INVISIBLE);
        }

        /**
         * Keeps the footer in the list but collapses its content to height 0.
         */
        public void hideContent() {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) footerContent.getLayoutParams();
            lp.height = 0;
            footerContent.setLayoutParams(lp);
            visible = false;
        }

        public void showContent() {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) footerContent.getLayoutParams();
            // A footer height of 0 falls back to WRAP_CONTENT.
            lp.height = (footerHeight != 0) ? footerHeight
                    : FrameLayout.LayoutParams.WRAP_CONTENT;
            footerContent.setLayoutParams(lp);
            visible = true;
        }

        private void init(Context context) {
            this.context = context;
            FrameLayout moreView = (FrameLayout) LayoutInflater.from(this.context)
                    .inflate(
                            ResourceUtils.getLayoutId("libs_listview_footer",
                                    getContext()), null);
            // getDimension returns pixels, truncated to int here.
            footerHeight = (int) getContext().getResources().getDimension(
                    ResourceUtils.getDimenId("libs_listview_def_footer_height",
                            getContext()));
            addView(moreView);
            moreView.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            footerContent = moreView.findViewById(ResourceUtils.getIdId(
                    "libs_listview_footer_content", getContext()));
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) footerContent.getLayoutParams();
            // Content starts at the default height, while visible stays false.
            lp.height = footerHeight;
            footerContent.setLayoutParams(lp);

            progressBar = moreView.findViewById(ResourceUtils.getIdId(
                    "libs_listview_footer_progressbar", getContext()));
            hintView = (TextView) moreView.findViewById(ResourceUtils.getIdId(
                    "libs_listview_footer_hint_textview", getContext()));
        }
    }
}
