/*
 * Plain data for one side-menu row, read by LeftMenuFragment in setupMenu and onClick.
 */
package com.caldario.sspoken.ui;

import android.support.v4.app.Fragment;

public class MenuItem {
    public Fragment fragment;
    public int iconRes;
    public int titleRes;
    public boolean showCount;
    public boolean selected;

}
