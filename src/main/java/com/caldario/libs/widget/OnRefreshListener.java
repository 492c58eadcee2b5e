/*
 * Callbacks fired by CWListView when a pull refresh or a load-more starts.
 */
package com.caldario.libs.widget;

public interface OnRefreshListener {

    /**
     * 触发刷新事件
     */
    public void onRefresh();

    /**
     * 加载更多数据
     */
    public void onLoadMore();
}
