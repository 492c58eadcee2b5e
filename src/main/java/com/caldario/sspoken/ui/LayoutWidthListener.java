/*
 * Resizes the title view once after layout so it spans the screen minus the back button's width on
 * each side, which centres it between equal margins.
 */
package com.caldario.sspoken.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.caldario.sspoken.datetime.CommonUtils;

class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CWBaseActivity activity;

    LayoutWidthListener(CWBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so that the resize runs only once. Without this, the
        // layout pass that setLayoutParams triggers would call it again.
        CommonUtils.removeLayoutListener(activity.titleView, this);
        int width = activity.goBackButton.getMeasuredWidth();
        int screenWidth = CommonUtils.getScreenWidth(activity);
        ViewGroup.LayoutParams params = activity.titleView.getLayoutParams();
        // Example: a 1080 px screen and a 120 px back button give 1080 - 240 = 840 px.
        params.width = screenWidth - 2 * width;
        activity.titleView.setLayoutParams(params);
    }
}
