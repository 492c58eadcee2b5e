/*
 * Cancel button of the forced-upgrade dialog: it finishes the checking Activity unless the
 * callback's keepActivity returns true or the Activity is already finishing, matching
 * ApkUpdater.finishIfNeeded.
 */
package com.caldario.libs.download;

import android.app.Activity;
import android.content.DialogInterface;

class ForceExitClickListener implements DialogInterface.OnClickListener {

	final UpdateResponseHandler handler;

	ForceExitClickListener(UpdateResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		boolean keepActivity = handler.updater.callback != null ? handler.updater.callback.keepActivity() : false;
		if (handler.updater.context instanceof Activity && !keepActivity) {
			Activity activity = (Activity) handler.updater.context;
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
