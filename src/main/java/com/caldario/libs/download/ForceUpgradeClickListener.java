package com.caldario.libs.download;

import android.content.DialogInterface;

import com.caldario.libs.bean.ApkUpdateInfo;

class ForceUpgradeClickListener implements DialogInterface.OnClickListener {

	final UpdateResponseHandler callback;
	private final ApkUpdateInfo info;

	ForceUpgradeClickListener(UpdateResponseHandler callback, ApkUpdateInfo info) {
		this.callback = callback;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// OK opens the normal update dialog. forceUpgrade is already set, so "no remind" is hidden
		// there and "later" finishes the activity.
		callback.updater.showUpdateDialog(info);
	}
}
