/*
 * Watches the user-name field. afterTextChanged clears the selection state when the field empties,
 * and otherwise decides selectedUser by comparing the text with currentUser.
 */
package com.caldario.sspoken.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldario.libs.download.Logger;

class LoginUserNameWatcher implements TextWatcher {
    final LoginActivity activity;

	LoginUserNameWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!s.equals(activity.nameInput.getText().toString())) {
			activity.passwordInput.setText(null);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		Logger.debug("LoginActivity", "afterTextChanged s=" + s.toString());
		Logger.info("debug", "afterTextChanged   loginUserInfo:"+activity.currentUser);
		// An empty field sets the panel's tag to false as well as clearing selectedUser.
		if (s.length() < 1) {
			activity.selectUserPanel.setTag(false);
			activity.selectedUser = false;
		}
		if (activity.currentUser != null) {
			// A saved user (id not 0) whose name matches sets selectedUser. Id 0 clears it and
			// resets the panel's selection only if the text differs from the name. A nonzero id
			// with a different name also clears it.
			if (s.toString().equals(activity.currentUser.getUserName()) || activity.currentUser.getUserId() == 0) {
				if (activity.currentUser.getUserId() != 0) {
					Logger.info("debug", "selectedUser true");
					activity.selectedUser = true;
				}else if (activity.currentUser.getUserId() == 0) {
					activity.selectedUser = false;
					if(!s.toString().equals(activity.currentUser.getUserName()))
					activity.selectUserPanel.resetSelection();
				}
			} else {
				Logger.info("debug", "selectedUser false");
				activity.selectedUser = false;
			}
		}
	}

}
