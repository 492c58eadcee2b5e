/*
 * ActivityGroup counterpart of CWBaseActivity with the same order in onCreate: beforeCreate, then
 * the platform onCreate, then the layout, then registration with CWApplication, then the four init
 * steps. It unregisters in onDestroy and sets the CWApplication singleton in onStart if it is
 * missing. The application must be a CWApplication for the casts to succeed.
 */
package com.caldario.libs.ui;

import android.app.ActivityGroup;
import android.os.Bundle;

import com.caldario.libs.application.CWApplication;

public abstract class CWBaseActivityGroup extends ActivityGroup {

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
        // Runs before super.onCreate, ahead of any content view.
        beforeCreate();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        if (registerWithApp)
            ((CWApplication) getApplication()).addActivity(this);
        initViews();
        initData();
        initListeners();
        initFinish();
    }

    public void beforeCreate() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the first group or activity to start, while no instance is set, supplies the
        // singleton.
        if (CWApplication.getInstance() == null)
            CWApplication.setInstance((CWApplication) getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CWApplication) getApplication()).removeActivity(this);
    }
}
