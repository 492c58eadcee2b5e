package com.caldario.sspoken.ui;

import android.view.View;

/**
 * Calls loadCaptcha on ReactionActivity, whatever view was clicked.
 */
class ReactionClickListener implements View.OnClickListener {


    final ReactionActivity activity;

    ReactionClickListener(ReactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCaptcha();
    }
}
