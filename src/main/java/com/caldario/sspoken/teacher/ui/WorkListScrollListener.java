/*
 * Pages the work list. When scrolling stops with the last row visible and more data is expected,
 * it advances pageIndex and requests the next page from the loader that matches popSelected.
 */
package com.caldario.sspoken.teacher.ui;

import android.widget.AbsListView;

class WorkListScrollListener implements AbsListView.OnScrollListener {

    private final ArrangementWorkFragment fragment;

    WorkListScrollListener(ArrangementWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(android.widget.AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(android.widget.AbsListView absListView, int scrollState) {

        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // reached the last item: load the next page
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && fragment.hasMore) {
                    fragment.pageIndex++;
                    // hasMore is cleared before the request, so later idle stops at the bottom
                    // send nothing until WorkListCallback sets it again from the reply.
                    fragment.hasMore = false;
                    // The next page comes from the list that is showing.
                    if (fragment.popSelected == 1) {
                        fragment.loadExamWork(fragment.params);
                    } else if (fragment.popSelected == 2) {
                        fragment.loadHearingWork(fragment.params);
                    } else {
                        fragment.loadSyncWork(fragment.params);
                    }
                }
                break;
        }
    }
}
