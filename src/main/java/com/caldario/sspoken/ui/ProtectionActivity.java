/*
 * Security-question screen built on the base activity's staged hooks. It titles the page, shows
 * the title bar, binds the submit button and three answer fields, and registers itself as the
 * button's click listener. Pressing submit moves on to the new-password screen that a subclass
 * defines.
 */
package com.caldario.sspoken.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;

/**
 * Abstract screen with three answer fields. Subclasses supply the next screen's intent through
 * createNewPasswordIntent.
 */
public abstract class ProtectionActivity extends CWBaseActivity implements
		View.OnClickListener {
	private Button submitButton;
	private EditText answer1Edit;
	private EditText answer2Edit;
	private EditText answer3Edit;

	@Override
	public void beforeCreate() {
		super.beforeCreate();
		setTitleText(getString(StringResources.alter_password_title));
		setSkipTitleBar(false);
	}

	@Override
	protected int getLayoutResId() {
		return LayoutResources.protection;
	}

	@Override
	protected void initViews() {
		submitButton = (Button) findViewById(IdResources.answer_sub_but);
		answer1Edit = (EditText) findViewById(IdResources.answer_01);
		answer2Edit = (EditText) findViewById(IdResources.answer_02);
		answer3Edit = (EditText) findViewById(IdResources.answer_03);
	}

	@Override
	protected void initData() {
		// Depends on submitButton having been set in initViews.
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initFinish() {

	}

	private void openNewPassword() {
		startWithBack(createNewPasswordIntent(), -1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Submitting opens the intent from createNewPasswordIntent through startWithBack, with -1 as the
		// second argument.
		case IdResources.answer_sub_but:
			openNewPassword();
			break;
		default:
			break;
		}
	}

	/**
	 * Called on each submit, so each press builds a fresh intent.
	 */
	public abstract Intent createNewPasswordIntent();
}
