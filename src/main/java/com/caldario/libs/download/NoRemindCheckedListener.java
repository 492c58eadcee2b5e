/*
 * Stores the no-remind choice from the update dialog. Checking the box also stamps the current
 * time, from which checkUpdate skips prompts for up to 7 days.
 */
package com.caldario.libs.download;

import android.widget.CompoundButton;

class NoRemindCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final ApkUpdater updater;

	NoRemindCheckedListener(ApkUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppUtils.putBoolean("APK_UPDATE_CONFIG", isChecked);
		if (isChecked) {
			AppUtils.putLong("APK_UPDATE_EXPIRE_CONFIG", System.currentTimeMillis());
		}
	}
}
