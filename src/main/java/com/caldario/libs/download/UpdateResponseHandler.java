/*
 * Receives the outcome of the update check from AsyncHttpRequest. A failure or a reply first
 * clears the pending request and claims upgradeHandled under ApkUpdater.LOCK, so only the first
 * outcome reports; a forced upgrade goes on regardless. A reply then compares the offered minimum
 * and latest version codes with the installed one. From that it picks the forced-upgrade dialog,
 * the update dialog, or a result of 1.
 */
package com.caldario.libs.download;

import android.app.Activity;

import com.caldario.libs.LibsString;
import com.caldario.libs.bean.ApkUpdateInfo;
import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.http.ResponseXmlHandler;
import com.caldario.libs.update.ApkUpdateParser;
import com.caldario.libs.widget.CWDialog;

class UpdateResponseHandler extends HttpCallback {

	final ApkUpdater updater;
	private final boolean manualCheck;
	private final boolean skipPrompt;

	UpdateResponseHandler(ApkUpdater updater, boolean skipPrompt, boolean manualCheck) {
		this.updater = updater;
		this.skipPrompt = skipPrompt;
		this.manualCheck = manualCheck;
	}

	@Override
	public void onFailed(int errorType) {
		// A reply disarms this check's timeout, which would otherwise claim a later check.
		updater.request = null;
		synchronized (ApkUpdater.LOCK) {
			if (ApkUpdater.upgradeHandled) {
				return;
			}
			ApkUpdater.upgradeHandled = true;
		}

		Logger.error("debug", "更新应用出错    errorType:" + errorType);
		if (updater.callback != null) {
			updater.callback.onResult(-1);
			updater.callback.onFinish();
		}
	}

	@Override
	public void onXmlResult(ResponseXmlHandler parser, int ret, String message) {
		updater.request = null;

		final ApkUpdateInfo apkInfo = ((ApkUpdateParser) parser).getApkInfo();
		int versionCode = AppUtils.getVersionCode(updater.context);
		// For example, an installed code of 5 with a minimum of 6 forces the upgrade, while a
		// minimum of 5 does not.
		boolean isForceUpgrade = apkInfo.getMinVersionCode() > versionCode;

		Logger.info("debug", "isForceUpgrade:" + isForceUpgrade + "     isUpgraded:" + ApkUpdater.upgradeHandled);

		synchronized (ApkUpdater.LOCK) {
			if (ApkUpdater.upgradeHandled && !isForceUpgrade) {
				return;
			}
			ApkUpdater.upgradeHandled = true;
		}

		if (isForceUpgrade) {
			// This is set before the dialog so that the later update dialog hides its no-remind
			// box and its Later button ends in finishIfNeeded.
			ApkUpdater.forceUpgrade = true;
			CWDialog dialog = new CWDialog(updater.context);
			dialog.setTitle(LibsString.libs_version_too_low_alert);
			dialog.setCancelable(false);
	        dialog.setContentRes(LibsString.libs_version_too_low_info).setOkButton(LibsString.libs_button_ok,
	                new ForceUpgradeClickListener(this, apkInfo)).setCancelButton(
	                LibsString.libs_button_cancel, new ForceExitClickListener(this));
			
	        if (updater.context instanceof Activity) {
                if (!((Activity) updater.context).isFinishing()) {
                    dialog.show();
                }
            } else {
                dialog.show();
            }
		} else if (apkInfo.getVersionCode() > versionCode) {
			// The skip applies only to manual checks: an automatic check that finds a newer
			// version always shows the dialog.
			if (!skipPrompt || !manualCheck) {
				updater.showUpdateDialog(apkInfo);
			} else {
				if (updater.callback != null) {
					updater.callback.onResult(1);
					updater.callback.onFinish();
				}
			}
		} else {
			// The installed version is the same as or newer than the offered one.
			if (updater.callback != null) {
				updater.callback.onResult(1);
				updater.callback.onFinish();
			}
		}
	}
}
