/*
 * Click handler for the back control. A click on the view whose id is goBack runs the activity's
 * goBackListener when one is set, and otherwise finishes the activity; clicks on other views do
 * nothing.
 */
package com.caldario.sspoken.ui;

import android.view.View;

import com.caldario.sspoken.IdResources;

class BackClickListener implements View.OnClickListener {


    final CWBaseActivity activity;

    BackClickListener(CWBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdResources.goBack) {
            if (activity.goBackListener != null) {
                activity.goBackListener.goBack();
            } else {
                activity.finish();
            }
        }
    }
}
