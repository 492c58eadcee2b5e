/*
 * Handles the reply to submitSyncLookUp, parsed as MarkingWork. Only status 0 with a non-null
 * result acts, and isTrue() picks the outcome. On true it shows a success toast, zeroes the
 * pending count and marks the sent content models done, emptying contentModels. On false only a
 * failure toast shows. Other statuses and network failures just produce log lines.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.MarkingWork;

class SyncSubmitCallback extends HttpCallback {
	final LookUpWorkFragment fragment;

	SyncSubmitCallback(LookUpWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object data, int statusCode, String errorMsg) {
		Logger.debug("LookUpWorkFragment", "resultCode=" + statusCode
				+ " data=" + data);
		// The cast runs before the status check, and a null result passes it and is caught by the
		// null test below.
		MarkingWork markingWork = (MarkingWork) data;
		if (statusCode == 0 && markingWork != null) {
			Logger.debug("LookUpWorkFragment",
					"isTrue=" + markingWork.isTrue());
			if (markingWork.isTrue()) {
				CaldarioToast.makeText(
						fragment.getActivity(),
						fragment.getActivity().getString(
								R.string.all_look_up_success)).show();
				fragment.updateAllLookUpCount(0);
				fragment.markLookedUpContents();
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
