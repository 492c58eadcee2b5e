package com.caldario.sspoken.teacher.ui;

import android.content.Intent;

import com.caldario.sspoken.ui.GuideActivity;

public class WelcomeActivity extends com.caldario.sspoken.ui.WelcomeActivity {
	private String appPackage = "com.caldario.sspoken.teacher";

	@Override
	public void beforeCreate() {
		super.beforeCreate();
		setCurrentIndex(1);
	}

	/**
	 * Despite the name, this returns the intent for LoginActivity. initGoBack and applyTitle
	 * likewise return MainActivity and GuideActivity intents.
	 */
	@Override
	public Intent initTitleBar() {
		return new Intent(WelcomeActivity.this, LoginActivity.class);
	}

	@Override
	public Intent initGoBack() {
		return new Intent(this, MainActivity.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public Intent applyTitle() {
		return new Intent(this, GuideActivity.class);
	}
}
