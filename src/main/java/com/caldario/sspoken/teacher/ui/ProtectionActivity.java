/*
 * Reuses the shared ProtectionActivity, returning an intent for this package's
 * NewPassWordActivity.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;

public class ProtectionActivity extends com.caldario.sspoken.ui.ProtectionActivity {

	@Override
	public Intent createNewPasswordIntent() {
		return new Intent(this, NewPassWordActivity.class);
	}
}
