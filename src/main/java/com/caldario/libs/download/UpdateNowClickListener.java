/*
 * Now button of the update dialog: it builds an AppUpdater from the context, the offered version
 * name, file name, download URL and the callback, then shows that updater's download dialog.
 */
package com.caldario.libs.download;

import android.content.DialogInterface;

import com.caldario.libs.bean.ApkUpdateInfo;

class UpdateNowClickListener implements DialogInterface.OnClickListener {

	final ApkUpdater updater;
	private final ApkUpdateInfo info;

	UpdateNowClickListener(ApkUpdater updater, ApkUpdateInfo info) {
		this.updater = updater;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUpdater appUpdater = new AppUpdater(updater.context, info.getVersionName(), info.getFileName(), info.getDownloadUrl(),
				updater.callback);
		appUpdater.showDownloadDialog();
	}
}
