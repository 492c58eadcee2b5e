/*
 * Replaces the activity helper of the outside sliding-menu library the project was built with; no
 * package registry serves that library. This is a small working replacement written for this
 * project, holding only the members the project's Sliding*Activity classes call.
 */
package com.caldario.sspoken.ui.sliding.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.ui.sliding.SlidingMenu;

/**
 * Gives an activity a SlidingMenu: the behind view goes into the menu when it is set, the window's
 * content is moved into the menu in onPostCreate, and the open state survives recreation.
 */
public class SlidingMenuHelper {
    private static final String KEY_OPEN = "SlidingMenuHelper.open";

    private final Activity activity;
    SlidingMenu slidingMenu;
    private boolean slideWindow = true;

    public SlidingMenuHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        // The layout's root is the SlidingMenu.
        slidingMenu = (SlidingMenu) activity.getLayoutInflater().inflate(
                LayoutResources.slidingmenumain, null);
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // Nothing here checks that a behind view was set. The library's helper throws
        // IllegalStateException in onPostCreate when the behind view or the content view is
        // missing.
        slidingMenu.attachToActivity(activity,
                slideWindow ? SlidingMenu.SLIDING_WINDOW : SlidingMenu.SLIDING_CONTENT);
        boolean open = savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN);
        // A menu that was open is shown again at once, without sliding.
        new Handler().post(new MenuRunnable(this, open, true));
    }

    /** Finds views in the menu, which is not in the window before onPostCreate. */
    public View findViewById(int id) {
        return slidingMenu.findViewById(id);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
    }

    /** The window holds the content view; onPostCreate moves it into the menu. */
    public void setContentView(View v, ViewGroup.LayoutParams params) {
    }

    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        slidingMenu.setMenu(v);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void showContent() {
        slidingMenu.showContent(true);
    }

    public void toggle() {
        slidingMenu.toggle();
    }

    /** Back closes an open menu; true when the key was used so. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            showContent();
            return true;
        }
        return false;
    }

    /** true (the default) slides the whole window, false only the content view; before onPostCreate. */
    public void setSlidingEnabled(boolean b) {
        slideWindow = b;
    }
}
