/*
 * Receives the School passed to SchoolNotifier.notifySchool on each broadcast.
 */
package com.caldario.sspoken.listener;

import com.caldario.sspoken.bean.School;

public interface SchoolListener {
	void onSchoolChanged(School school);
}
