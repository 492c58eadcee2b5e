/*
 * A ListActivity that routes lifecycle, content and key events through a SlidingMenuHelper and
 * supplies its own ListView as content. Each setContentView form ends in the (View, LayoutParams)
 * overload, giving the view to both the framework and the helper. Behind content goes only to the
 * helper.
 */
package com.caldario.sspoken.ui.sliding.app;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class SlidingListActivity extends ListActivity {
    private SlidingMenuHelper menuHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper must exist before the setContentView call below, which passes the view to it.
        menuHelper = new SlidingMenuHelper(this);
        menuHelper.onCreate(savedInstanceState);

        // ListActivity looks up its list by android.R.id.list, so this id lets getListView and
        // setListAdapter find the created ListView.
        ListView v = new ListView(this);
        v.setId(android.R.id.list);
        setContentView(v);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        menuHelper.onPostCreate(savedInstanceState);
    }

    /*
     * Overriden to call our findViewById()
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Reaches the helper only when the activity's own hierarchy has no view with this id.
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
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        super.setContentView(v, params);
        menuHelper.setContentView(v, params);
    }

    public void setBehindContentView(View v) {
        setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
    }

    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        menuHelper.setBehindContentView(v, params);
    }

    // Lets the sliding menu handle the key first.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean b = menuHelper.onKeyUp(keyCode, event);
        // A true from the helper consumes the event; otherwise the ListActivity default runs.
        return b ? b : super.onKeyUp(keyCode, event);
    }
}
