/*
 * Click handler that finishes the SelectWordSegmentActivity it was built with; nothing else runs.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final SelectWordSegmentActivity activity;

    CloseClickListener(SelectWordSegmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
