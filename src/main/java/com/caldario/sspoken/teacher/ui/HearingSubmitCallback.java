/*
 * Handles the Boolean reply to submitHearingLookUp. On status 0 with true it shows a success
 * toast, zeroes the pending count and marks the collected publish ids done, which also empties
 * publishIds so a repeat tap sends nothing. False shows a failure toast; other statuses do
 * nothing, and network failures are only logged.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.teacher.R;

class HearingSubmitCallback extends HttpCallback {
	final LookUpWorkFragment fragment;

	HearingSubmitCallback(LookUpWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object data, int statusCode, String errorMsg) {
		if (statusCode == 0) {
			if ((Boolean) data) {
				CaldarioToast.makeText(
						fragment.getActivity(),
						fragment.getActivity().getString(
								R.string.all_look_up_success)).show();
				fragment.updateAllLookUpCount(0);
				fragment.markLookedUpPublishIds();
			} else {
				CaldarioToast.makeText(
						fragment.getActivity(),
						fragment.getActivity().getString(
								R.string.all_look_up_failure)).show();
			}
		}
	}

	@Override
	public void onFailed(int progress) {
		Logger.error("debug", "error:" + progress);
	}
}
