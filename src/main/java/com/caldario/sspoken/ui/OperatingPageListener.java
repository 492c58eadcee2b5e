package com.caldario.sspoken.ui;

import android.support.v4.view.ViewPager;

/**
 * All three page callbacks are empty, so paging in OperatingActivity triggers nothing here.
 */
public class OperatingPageListener implements ViewPager.OnPageChangeListener {


    final OperatingActivity activity;


    public OperatingPageListener(OperatingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {

    }
}
