/*
 * Records the header content's height as the pull threshold once the first layout is done. It then
 * resumes a refresh that refreshAfterLayout left pending.
 */
package com.caldario.libs.widget;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CWListView listView;

    HeaderLayoutListener (CWListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.headerContent.getHeight();
        if (listView.pendingRefresh) {
            listView.refreshAfterLayout();
        }
        // Removes itself after one run, so the height is measured only once.
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
