/*
 * Reads the not-marked count from a JSON reply. On ret 0 it stores the count in the fragment,
 * notifies the dispatcher when the count is positive and refreshes the menu badge.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of the count chain. The reply arrives through onResponseBody as JSON text and is
 * parsed here.
 */
class NotMarkedCountCallback extends HttpCallback {

	final TeacherHomeFragment fragment;

	NotMarkedCountCallback(TeacherHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponseBody(String errorMsg) {
		JSONObject item = null;
		try {
			item = new JSONObject(errorMsg);
			if (item.getInt("ret") == 0) {
				JSONObject data = item.getJSONObject("data");
				fragment.notMarkedCount = data.getInt("notMarkedCount");
				// A zero count is stored but not sent to the dispatcher; updateMenuCount still
				// runs, so the badge can hide.
				if (fragment.notMarkedCount > 0) {
					fragment.countManager.notifySyncCount(fragment.notMarkedCount);
				}
				
				fragment.updateMenuCount();
				Logger.debug("debug", "count:"
						+ (fragment.simulationCount + fragment.notMarkedCount));
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing key leaves the stored count unchanged.
			e.printStackTrace();
		}
	}
}
