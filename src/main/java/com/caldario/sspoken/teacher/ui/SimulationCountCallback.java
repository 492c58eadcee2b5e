/*
 * Reports a positive simulation count to countManager as the exam count, then has the fragment
 * request the listening count.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.HttpCallback;

/**
 * First step of the count chain. On code 0 it stores the count and loads the listening count; any
 * other code ends the chain.
 */
class SimulationCountCallback extends HttpCallback {
	final TeacherHomeFragment fragment;

	SimulationCountCallback(TeacherHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result, int resultCode, String msg) {
		if (resultCode == 0) {
			fragment.simulationCount = (Integer) result;
			// Zero is stored but not reported, and the chain still continues.
			if (fragment.simulationCount > 0) {
				fragment.countManager.notifyExamCount(fragment.simulationCount);
			}
			
			fragment.loadListeningCount();
		}
	}
}
