/*
 * Teacher login, which sets user role 1 on the shared login screen and opens this app's main and
 * city-selection screens.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;

public class LoginActivity extends com.caldario.sspoken.ui.LoginActivity {
	@Override
	public void beforeCreate() {
		super.beforeCreate();
		setUserRole(1);
	}

	@Override
	public Intent createMainIntent() {
		return new Intent(this, MainActivity.class);
	}

	@Override
	public Intent createCitySelectIntent() {
		return new Intent(this, CitySelectActivity.class);
	}

}
