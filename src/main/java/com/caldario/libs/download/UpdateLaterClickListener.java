/*
 * Later button of the update dialog: under a forced upgrade it finishes the Activity as
 * finishIfNeeded decides; otherwise it only calls the callback's onFinish.
 */
package com.caldario.libs.download;

import android.content.DialogInterface;

class UpdateLaterClickListener implements DialogInterface.OnClickListener {

	final ApkUpdater updater;

	UpdateLaterClickListener(ApkUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (ApkUpdater.forceUpgrade) {
			updater.finishIfNeeded();
		} else if (updater.callback != null) {
			updater.callback.onFinish();
		}
	}
}
