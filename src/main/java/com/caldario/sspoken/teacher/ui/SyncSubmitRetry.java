/*
 * Retry hook for the sync batch mark; resends the current contentModels through submitSyncLookUp.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

class SyncSubmitRetry implements RetryListener {
	final LookUpWorkFragment fragment;

	SyncSubmitRetry(LookUpWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		fragment.submitSyncLookUp();
	}
}
