/*
 * Called by LoadingRequest when the user taps its error panel.
 */
package com.caldario.libs.http;

public interface RetryListener {
    public void onRetry();
}
