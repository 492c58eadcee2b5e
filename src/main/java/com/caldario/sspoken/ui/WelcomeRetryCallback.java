/*
 * RetryListener for WelcomeActivity whose onRetry is empty, so a retry request triggers no action
 * here.
 */
package com.caldario.sspoken.ui;

import com.caldario.libs.http.RetryListener;

class WelcomeRetryCallback implements RetryListener {

    final WelcomeActivity activity;

    WelcomeRetryCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
    }
}
