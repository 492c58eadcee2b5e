/*
 * Retry hook for the hearing list; reloads that tab through onPopThirdChosen with the loading view
 * shown.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

class HearingListRetry implements RetryListener {
	final LookUpWorkFragment fragment;

	HearingListRetry(LookUpWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		fragment.onPopThirdChosen(true);
	}
}
