package com.caldario.libs.download;

import android.app.Activity;
import android.content.DialogInterface;

class ForceExitClickListener implements DialogInterface.OnClickListener {

	final UpdateResponseHandler callback;

	ForceExitClickListener(UpdateResponseHandler callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel finishes the host activity unless the callback keeps it. No onResult or onFinish
		// is fired on this path.
		boolean keepActivity = callback.updater.callback != null ? callback.updater.callback.keepActivity() : false;
		if (callback.updater.context instanceof Activity && !keepActivity) {
			Activity activity = (Activity) callback.updater.context;
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
