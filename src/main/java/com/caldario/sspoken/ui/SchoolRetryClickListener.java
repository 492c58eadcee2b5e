/*
 * Click handler that calls returnSelectedCity on SchoolSelectActivity for a click on any view; the
 * clicked view is not inspected.
 */
package com.caldario.sspoken.ui;

import android.view.View;

class SchoolRetryClickListener implements View.OnClickListener {


    final SchoolSelectActivity activity;

    SchoolRetryClickListener(SchoolSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnSelectedCity();
    }
}
