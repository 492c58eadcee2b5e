/*
 * Mirrors pager swipes onto the slide menu. It is the counterpart of SlideChangeListener, which
 * moves the pager when the menu index changes.
 */
package com.caldario.sspoken.teacher.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ListenerSimulationActivity activity;

    PageChangeListener(ListenerSimulationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // keep the slide menu in step with the pager
        if (activity.viewPager.getCurrentItem() != activity.slideMenu.getCurrentIndex()) {
            // selectItem runs only when the menu's current index differs from the pager's current
            // item.
            activity.slideMenu.selectItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
