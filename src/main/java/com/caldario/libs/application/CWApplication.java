/*
 * Holds process-wide application state. onCreate installs the crash handler, hands itself to
 * AppUtils, and compares the installed version code with the one saved in preferences. A list of
 * live Activities is kept so that exitApp can finish them together. The static instance is set
 * only at the end of onCreate, so getInstance returns null before then.
 */
package com.caldario.libs.application;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.caldario.libs.download.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Android系统中Application默认是单实例的，所以Application实例当前进程中的所有Activity共享
 */
public abstract class CWApplication extends Application {

	private static CWApplication instance;
	private List<Activity> activities;
	private int versionCode;
	private int savedVersionCode;
	private boolean updated;
	private static String userInfoKey = "USER_INFO";
	private boolean crashReportEnabled = true;
	private boolean teacherMode;

	public static CWApplication getInstance() {
		return instance;
	}

	public List<Activity> getActivities() {
		return activities;
	}

	public static void setInstance(CWApplication instance) {
		CWApplication.instance = instance;
	}

	@Override
	public void onCreate() {
		// This flag is read during onCreate, so setCrashReportEnabled must run before it.
		// Registering the handler first lets any later failure in onCreate reach the crash file.
		if (crashReportEnabled) {
			CrashHandler crashHandler = CrashHandler.getInstance();
			crashHandler.init(this); // 注册为默认的处理器
		}

		// This must come before the AppUtils preference calls below, which read the stored
		// context.
		AppUtils.setContext(this);
		this.activities = new ArrayList<Activity>();
		PackageManager manager = getPackageManager();

		try {
			this.versionCode = manager.getPackageInfo(getPackageName(), 0).versionCode;// 获取软件版本号
			this.savedVersionCode = AppUtils.getInt("versionCode", 0);
			// On first install the saved code defaults to 0, so any positive version counts as
			// updated. The no-remind flag is then cleared so that a new version prompts again.
			if (this.versionCode > this.savedVersionCode) { // 版本有更新
				this.updated = true;
				AppUtils.putInt("versionCode", this.versionCode);
				AppUtils.putBoolean("APK_UPDATE_CONFIG", false);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		instance = this;
	}

	/**
	 * Adding the same Activity twice keeps a single entry.
	 */
	public void addActivity(Activity activity) {
		if (!this.activities.contains(activity)) {
			this.activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		this.activities.remove(activity);
	}

	public void setCrashReportEnabled(boolean enabled) {
		this.crashReportEnabled = enabled;
	}

	/**
	 * The teacher application sets this before onCreate.
	 */
	public void setTeacherMode(boolean teacherMode) {
		this.teacherMode = teacherMode;
	}

	public boolean isTeacherMode() {
		return teacherMode;
	}

	public void exitApp(boolean killProcess) {
		for (Activity activity : this.activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		if (killProcess) {
			// 强行退出
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

}
