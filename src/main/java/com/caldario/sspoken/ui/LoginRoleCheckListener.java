/*
 * When a role radio button is checked, copies the user id and role encoded in its tag into
 * currentUser and marks a user as selected.
 */
package com.caldario.sspoken.ui;

import android.view.View;
import android.widget.RadioGroup;

class LoginRoleCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LoginActivity activity;

	LoginRoleCheckListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (activity.currentUser == null)
			return;

        View btn = group.findViewById(checkedId);

        // tag format: "<userId>_<role>"
        String[] info = btn.getTag().toString().split("_");
        // For example, a tag of 42_2 gives userId 42 and role 2.
        long userId = Long.parseLong(info[0]);
        int role = Integer.parseInt(info[1]);
        activity.currentUser.setUserId(userId);
        activity.currentUser.setRole(role);
        activity.selectedUser = true;
	}

}
