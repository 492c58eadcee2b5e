package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.HttpCallback;

/**
 * First step of the count chain. On code 0 it stores the count and requests the exam count; any
 * other code ends the chain.
 */
class UnmarkedCountCallback extends HttpCallback {
	final TeacherHomeFragment fragment;

	UnmarkedCountCallback(TeacherHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result, int resultCode, String msg) {
		if (resultCode == 0) {
			fragment.unmarkedCount = (Integer) result;
			if (fragment.unmarkedCount > 0) {
				fragment.countManager.notifyDone(fragment.unmarkedCount);
			}
			
			fragment.loadExamCount();
		}
	}
}
