/*
 * Reports a positive listening count to the fragment's countManager as the hearing count, then
 * lets the fragment continue the chain.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.HttpCallback;

/**
 * Second step of the count chain. On code 0 it stores the count and requests the not-marked
 * count; any other code ends the chain.
 */
class ListeningCountCallback extends HttpCallback {

	final TeacherHomeFragment fragment;

	ListeningCountCallback(TeacherHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result, int resultCode, String msg) {
		if (resultCode == 0) {
			fragment.listeningCount = (Integer) result;
			// Zero is stored but not reported, and the chain still continues.
			if (fragment.listeningCount > 0) {
				fragment.countManager.notifyHearingCount(fragment.listeningCount);
			}
			fragment.loadNotMarkedCount();
		}
	}
}
