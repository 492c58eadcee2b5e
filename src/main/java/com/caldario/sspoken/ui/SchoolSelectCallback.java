/*
 * When another school is chosen, drops any user selection before applySchool updates the login
 * screen for it.
 */
package com.caldario.sspoken.ui;

import com.caldario.sspoken.bean.School;
import com.caldario.sspoken.listener.SchoolListener;

class SchoolSelectCallback implements SchoolListener {
    final LoginActivity activity;

	SchoolSelectCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSchoolChanged(School school) {
        activity.selectedUser = false;
        activity.applySchool(school);
	}

}
