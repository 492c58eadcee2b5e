package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.HttpCallback;

/**
 * Second step of the count chain. On code 0 it stores the exam count and requests the not-marked
 * count; any other code ends the chain.
 */
class ExamCountCallback extends HttpCallback {

	final TeacherHomeFragment fragment;

	ExamCountCallback(TeacherHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result, int resultCode, String msg) {
		if (resultCode == 0) {
			fragment.examCount = (Integer) result;
			if (fragment.examCount > 0) {
				fragment.countManager.notifyErrors(fragment.examCount);
			}
			fragment.loadNotMarkedCount();
		}
	}
}
