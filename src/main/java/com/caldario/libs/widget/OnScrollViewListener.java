/*
 * Scroll listener that CWListView also notifies whenever its header or spring-back moves.
 */
package com.caldario.libs.widget;

import android.view.View;
import android.widget.AbsListView;

public interface OnScrollViewListener extends AbsListView.OnScrollListener {
    void onLastViewVisible(View v);
}
