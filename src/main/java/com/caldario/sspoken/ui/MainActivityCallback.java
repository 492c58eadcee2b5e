/*
 * Receives the update-check result for MainActivity; both callbacks have empty bodies, so the
 * outcome triggers no action here.
 */
package com.caldario.sspoken.ui;

import com.caldario.libs.download.UpdateCallback;

class MainActivityCallback extends UpdateCallback {
    final MainActivity activity;

    MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onResult(Object... values) {
    }
}
