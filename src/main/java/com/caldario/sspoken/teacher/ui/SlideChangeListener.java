/*
 * Moves the pager to whatever index the slide menu reports. This is the reverse of
 * PageChangeListener.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.widget.IndexListener;

class SlideChangeListener implements IndexListener {

    final ListenerSimulationActivity activity;

    SlideChangeListener(ListenerSimulationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
