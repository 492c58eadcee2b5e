/*
 * Abstract screen for entering a new password twice, built through the base class's staged hooks.
 * beforeCreate sets the title and shows the title bar, initViews looks up the submit button and
 * both fields, and initData makes this activity the button's click listener.
 */
package com.caldario.sspoken.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;

public abstract class NewPassWordActivity extends CWBaseActivity implements View.OnClickListener {
	private Button submitButton;
	private EditText firstPasswordEdit;
	private EditText secondPasswordEdit;

	@Override
	public void beforeCreate() {
		super.beforeCreate();
		setTitleText(getString(StringResources.alter_password));
		setSkipTitleBar(false);
	}

	@Override
	protected int getLayoutResId() {
		return LayoutResources.new_pass;
	}

	@Override
	protected void initViews() {
		submitButton = (Button) findViewById(IdResources.new_pass_but);
		firstPasswordEdit = (EditText) findViewById(IdResources.new_pass_01);
		secondPasswordEdit = (EditText) findViewById(IdResources.new_pass_02);
	}

	@Override
	protected void initData() {
		// Needs submitButton from initViews, so it depends on initViews running first.
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initFinish() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case IdResources.new_pass_but:

			break;

		default:
			break;
		}

	}

}
