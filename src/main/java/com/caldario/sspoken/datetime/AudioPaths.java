/*
 * Resolves the app's audio folder beneath the storage path inherited from AppUtils, creating it on
 * demand, and reports the app's package name.
 */
package com.caldario.sspoken.datetime;

import android.content.Context;
import android.content.pm.PackageManager;

import com.caldario.libs.download.AppUtils;

import java.io.File;

public class AudioPaths extends AppUtils {

	private static final String audioDir = getStoragePath() + File.separator
			+ "audio";

	public static final String getAudioPath() {
		File dir = getAudioDir();
		return dir == null ? null : dir.getAbsolutePath();
	}

	public static final File getAudioDir() {
		File dir = new File(audioDir);
		// Returns null when the folder is missing and mkdirs fails, and getAudioPath passes that
		// null on.
		if (!dir.exists() && !dir.mkdirs()) {
			dir = null;
		}
		return dir;
	}
	
	public static String getAppPackageName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
