/*
 * createIntent supplies the base settings fragment with an intent that opens ReLoginActivity.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;
import android.view.View;

import com.caldario.sspoken.ui.SettingsBaseFragment;

public class ReLoginFragment extends SettingsBaseFragment implements View.OnClickListener {
	@Override
	public Intent createIntent() {
		return new Intent(getActivity(), ReLoginActivity.class);
	}
}
