/*
 * Teacher-app welcome screen built on the shared WelcomeActivity: it supplies the login, main and
 * guide intents that the base flow asks for, and calls setActivityFor(1) after the base
 * beforeCreate.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;

import com.caldario.sspoken.ui.GuideActivity;

public class WelcomeActivity extends com.caldario.sspoken.ui.WelcomeActivity {
	private String appPackage = "com.caldario.sspoken.teacher";

	@Override
	public void beforeCreate() {
		super.beforeCreate();
		setActivityFor(1);
	}

	@Override
	public Intent createLoginIntent() {
		return new Intent(WelcomeActivity.this, LoginActivity.class);
	}

	@Override
	public Intent createMainIntent() {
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
	public Intent createGuideIntent() {
		return new Intent(this, GuideActivity.class);
	}
}
