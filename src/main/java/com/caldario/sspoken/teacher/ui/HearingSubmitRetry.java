/*
 * Retry hook for the hearing batch mark; sends the same publishIds again through
 * submitHearingLookUp.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

class HearingSubmitRetry implements RetryListener {
	final LookUpWorkFragment fragment;

	HearingSubmitRetry(LookUpWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		fragment.submitHearingLookUp();
	}
}
