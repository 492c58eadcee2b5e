/*
 * Page change listener for OperatingActivity's ViewPager whose three callbacks are all empty, so
 * scrolling and page selection trigger no action here.
 */
package com.caldario.sspoken.ui;

import android.support.v4.view.ViewPager;

public class OperatingPageListener implements ViewPager.OnPageChangeListener {


    final OperatingActivity activity;


    public OperatingPageListener(OperatingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }
}
