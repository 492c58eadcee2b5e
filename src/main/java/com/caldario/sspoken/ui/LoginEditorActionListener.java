/*
 * On any editor action in the field it is attached to, toggles the more-users panel and tries to
 * log in. Returning false leaves the event unconsumed.
 */
package com.caldario.sspoken.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

	LoginEditorActionListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.toggleSlide(activity.moreUserPanel);
		activity.attemptLogin();
		return false;
	}

}
