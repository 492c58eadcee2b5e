/*
 * Keeps no retry count or delay of its own; every onRetry call goes straight to the activity's
 * loadSchools.
 */
package com.caldario.sspoken.ui;

import com.caldario.libs.http.RetryListener;

/**
 * Retry hook that calls loadSchools on SchoolSelectActivity.
 */
class SchoolRetryCallback implements RetryListener {


    final SchoolSelectActivity activity;

    SchoolRetryCallback(SchoolSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadSchools();
    }
}
