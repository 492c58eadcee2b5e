/*
 * Runs an update check. checkUpdate sends an HTTP request; ApkUpdateParser reads the reply and
 * UpdateResponseHandler acts on it, either showing the dialog built by showUpdateDialog or
 * reporting through UpdateCallback. Manual checks also arm a 5-second UpdateTimeoutTask and use
 * 5-second connect and read timeouts with a retry count of 1. The static flags are shared with the
 * listeners and the handler. upgradeHandled, guarded by LOCK, lets only the first of reply,
 * failure or timeout report a result.
 */
package com.caldario.libs.download;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldario.libs.LibsDrawable;
import com.caldario.libs.LibsId;
import com.caldario.libs.LibsLayout;
import com.caldario.libs.LibsString;
import com.caldario.libs.bean.ApkUpdateInfo;
import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.libs.update.ApkUpdateParser;
import com.caldario.libs.widget.CWDialog;

import java.util.Timer;
import java.util.TimerTask;

public class ApkUpdater {

	UpdateCallback callback;
	Context context;
	private String url;
	AsyncHttpRequest request;
	private Timer timer;
	/**
	 * A TimerTask can be scheduled only once, so each manual check schedules a new one.
	 */
	private TimerTask timeoutTask;
	
	
	/**
	 * These are static, so they hold across ApkUpdater instances; each check resets upgradeHandled
	 * to false and overwrites manualCheck.
	 */
	static boolean forceUpgrade;
	private static boolean manualCheck;
	static Object LOCK = new Object();
	static boolean upgradeHandled;

	public ApkUpdater(Context context, String url, UpdateCallback callback) {
		this.context = context;
		this.url = url;
		this.callback = callback;
	}

	public void checkUpdate(boolean manual) {
		synchronized (LOCK) {
			upgradeHandled = false;
		}
		manualCheck = manual;
		if (manual) {
			timer = new Timer();
			timeoutTask = new UpdateTimeoutTask(this);
			timer.schedule(timeoutTask, 5 * 1000);
		}

		// 用户选择不再提醒后，7天内跳过更新提示
		boolean skipPrompt = AppUtils.getBoolean("APK_UPDATE_CONFIG", false);
		if (skipPrompt) {
			// Defaulting to now makes a missing stamp count as day 0. Integer division truncates:
			// a stamp 7.9 days old gives 7 and still skips, while one 8 days old gives 8 and
			// prompts.
			long expire = AppUtils.getLong("APK_UPDATE_EXPIRE_CONFIG", System.currentTimeMillis());
			int day = (int) ((System.currentTimeMillis() - expire) / 86400000L);
			skipPrompt = day <= 7;
		}

		ApkUpdateParser parser = new ApkUpdateParser();

		request = new AsyncHttpRequest(url, new UpdateResponseHandler(this, skipPrompt, manual));
		
		if (manualCheck) {
			request.setConnectTimeout(5000);
			request.setReadTimeout(5000);
			request.setRetryCount(1);
		}
		request.setResponseMode(4);
		request.setResponseHandler(parser);
		request.prepare();
		request.execute();

	}

	void showUpdateDialog(ApkUpdateInfo apkInfo) {

		CWDialog dialog = new CWDialog(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LibsLayout.libs_apk_update_info, null);

		CheckBox noRemindCheckBox = (CheckBox) view.findViewById(LibsId.noRemainMe);
		// The no-remind box is shown only for manual checks that are not forced upgrades.
		if (forceUpgrade || !manualCheck) {
			noRemindCheckBox.setVisibility(View.INVISIBLE);
		}
		noRemindCheckBox.setOnCheckedChangeListener(new NoRemindCheckedListener(this));

		TextView updateInfo = (TextView) view.findViewById(LibsId.updateInfos);

		String[] info = apkInfo.getUpdateInfos();
		String infos = "";
		// Each update line ends with a newline, including the last one.
		for (String str : info) {
			infos = infos + str + "\n";
		}

		dialog.setTitle(context.getString(LibsString.libs_update_info, apkInfo.getVersionName()));
		dialog.setIconRes(LibsDrawable.ic_update);
		updateInfo.setText(infos);

		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.setOkButton(LibsString.libs_update_immediately, new UpdateNowClickListener(this, apkInfo)).setCancelButton(
        		LibsString.libs_update_temporary, new UpdateLaterClickListener(this));
		
		// An Activity that is already finishing gets no dialog.
		if (context instanceof Activity) {
		    if (!((Activity) context).isFinishing()) {
		        dialog.show();
		    }
		} else {
			dialog.show();
		}
		
		
	}

	final void finishIfNeeded() {
		// Without a callback the Activity is finished; a keepActivity of true leaves it open.
		boolean keepActivity = callback != null ? callback.keepActivity() : false;
		if (context instanceof Activity && !keepActivity) {
			Activity activity = (Activity) context;
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

}
