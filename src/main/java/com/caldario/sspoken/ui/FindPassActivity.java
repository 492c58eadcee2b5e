/*
 * Opens the first step of password recovery. It sets the title and wires the next button, and
 * openNext launches the intent a subclass supplies from getTargetIntent.
 */
package com.caldario.sspoken.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;

public abstract class FindPassActivity extends CWBaseActivity
{

    @Override
    public void beforeCreate()
    {
        super.beforeCreate();
        setTitleText(getString(StringResources.find_password));
        setSkipTitleBar(false);
    }

    private Button nextButton;

    @Override
    protected int getLayoutResId()
    {
        return LayoutResources.find_pass;
    }

    @Override
    protected void initViews()
    {
        nextButton = (Button) findViewById(IdResources.next_but);
    }

    @Override
    protected void initData()
    {
        nextButton.setOnClickListener(new FindPassClickListener(this));
    }

    @Override
    protected void initListeners()
    {

    }

    @Override
    protected void initFinish()
    {

    }

    abstract public Intent getTargetIntent();

    final void openNext()
    {
        // The back code is Activity.RESULT_OK, which is -1, so the next screen keeps its back
        // button according to CWBaseActivity.applyTitle.
        startWithBack(getTargetIntent(), Activity.RESULT_OK);

    }
}
