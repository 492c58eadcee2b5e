/*
 * Posted by CityIndexListener through the activity's handler to hide the letter overlay once picks
 * stop.
 */
package com.caldario.sspoken.ui;

import android.view.View;

class HideCityOverlayTask implements Runnable {
    final CitySelectActivity activity;

    HideCityOverlayTask(CitySelectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.overlayText.setVisibility(View.GONE);
    }
}
