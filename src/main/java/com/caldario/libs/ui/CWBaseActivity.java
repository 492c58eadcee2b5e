/*
 * Base activity that fixes the creation order for subclasses. beforeCreate runs first, then the
 * platform onCreate, then the layout from getLayoutResId, then registration with CWApplication,
 * then initViews, initData, initListeners and initFinish in that order. onDestroy unregisters the
 * activity, and onStart sets the CWApplication singleton if it is missing. The application class
 * must be CWApplication, because each cast would throw otherwise.
 */
package com.caldario.libs.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.caldario.libs.application.CWApplication;

public abstract class CWBaseActivity extends Activity {

    /**
     * 是否注册到CWApplication中
     */
    private boolean registerWithApp = true;

    protected abstract int getLayoutResId();

    /**
     * 初始化布局view
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    protected abstract void initFinish();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so an override cannot use the content
        // views yet.
        beforeCreate();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        if (registerWithApp)
            ((CWApplication) getApplication()).addActivity(this);
        // The views are set up before data loads and listeners attach, so initData and
        // initListeners can rely on them.
        initViews();
        initData();
        initListeners();
        initFinish();
    }

    @Override
    protected void onDestroy() {
        // Removal runs even when registerWithApp was false and the activity was never added.
        super.onDestroy();
        ((CWApplication) getApplication()).removeActivity(this);
    }

    public void beforeCreate() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the singleton only when none is set yet, so the first activity to start supplies
        // it.
        if (CWApplication.getInstance() == null)
            CWApplication.setInstance((CWApplication) getApplication());
    }

    /**
     * 隐藏输入法
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard unconditionally. The token comes from the given view's window.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
