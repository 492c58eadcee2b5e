/*
 * A FragmentActivity that registers itself with the application and routes lifecycle, content, key
 * events and menu actions through a SlidingMenuHelper. All setContentView forms end in the (View,
 * LayoutParams) overload, which hands the view to both the framework and the helper. Every
 * setBehindContentView form reaches only the helper. It also exposes the helper's menu, toggle,
 * showContent and sliding switch to callers.
 */
package com.caldario.sspoken.ui.sliding.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.libs.application.CWApplication;
import com.caldario.sspoken.ui.sliding.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenuHelper menuHelper;
    /**
     * Always true here, so every instance is added to the application's activity list in onCreate.
     */
    private boolean registerWithApp = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.registerWithApp) {
            ((CWApplication) getApplication()).addActivity(this);
        }

        // Created after registration and super.onCreate; content must not be set before this line
        // because setContentView dereferences menuHelper.
        menuHelper = new SlidingMenuHelper(this);
        menuHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        menuHelper.onPostCreate(savedInstanceState);
    }

    /*
     * Overriden to call the SlidingMenu's findViewById()
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Falls back to the helper only when the activity's own views have no match for id.
        return v != null ? v : menuHelper.findViewById(id);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        menuHelper.onSaveInstanceState(outState);
    }

    @Override
    public void setContentView(int id) {
        setContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setContentView(View v) {
        // Default params fill the parent in both directions.
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        super.setContentView(v, params);
        menuHelper.setContentView(v, params);
    }

    /**
     * Sets the behind view by layout resource ID
     */
    public void setBehindContentView(int id) {
        // Inflated with no parent, so the layout root's own params are dropped and the FILL_PARENT
        // defaults of the next overload apply.
        setBehindContentView(getLayoutInflater().inflate(id, null));
    }

    /**
     * Sets the behind content view.
     */
    public void setBehindContentView(View v) {
        setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    /**
     * Sets the behind content view.
     */
    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        menuHelper.setBehindContentView(v, params);
    }

    /**
     * Gets the SlidingMenu object.
     * 
     * @return The SlidingMenu
     */
    public SlidingMenu getSlidingMenu() {
        return menuHelper.getSlidingMenu();
    }

    public void showContent() {
        menuHelper.showContent();
    }

    public void toggle() {
        menuHelper.toggle();
    }

    // Lets the sliding menu handle the key first.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean b = menuHelper.onKeyUp(keyCode, event);
        // Key-up goes to the helper first; the activity's own handling runs only if the helper
        // returns false.
        return b ? b : super.onKeyUp(keyCode, event);
    }

    public void setSlidingEnabled(boolean b) {
        menuHelper.setSlidingEnabled(b);
    }
}
