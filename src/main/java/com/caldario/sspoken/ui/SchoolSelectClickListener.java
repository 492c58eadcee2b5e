package com.caldario.sspoken.ui;

import android.view.View;

/**
 * Calls returnSelectedCity on SchoolSelectActivity whenever any view it is attached to is clicked,
 * without checking the view id.
 */
class SchoolSelectClickListener implements View.OnClickListener {


    final SchoolSelectActivity activity;

    SchoolSelectClickListener(SchoolSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnSelectedCity();
    }
}
