/*
 * Starts a load-more when the footer is tapped, but only while load-more is enabled.
 * startLoadMore's own guard prevents repeat calls.
 */
package com.caldario.libs.widget;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    
    final CWListView listView;
    
    FooterClickListener (CWListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        if (listView.loadMoreEnabled) {
            listView.startLoadMore();
        }
    }
}
