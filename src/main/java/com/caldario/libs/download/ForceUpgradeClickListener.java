/*
 * OK button of the forced-upgrade dialog: it opens the regular update dialog for the same
 * ApkUpdateInfo, where the already-set forceUpgrade hides the no-remind box.
 */
package com.caldario.libs.download;

import android.content.DialogInterface;

import com.caldario.libs.bean.ApkUpdateInfo;

class ForceUpgradeClickListener implements DialogInterface.OnClickListener {

	final UpdateResponseHandler handler;
	private final ApkUpdateInfo info;

	ForceUpgradeClickListener(UpdateResponseHandler handler, ApkUpdateInfo info) {
		this.handler = handler;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.updater.showUpdateDialog(info);
	}
}
