/*
 * Locates the app's database directory, using external storage when it is mounted and the device
 * data directory otherwise, and creates the directory when it is absent.
 */
package com.caldario.storage;

import android.os.Environment;

import java.io.File;

public abstract class StorageHelper {
	
	/**
	 * 获取数据库目录
	 * 
	 * @return File
	 */

	public static File getDatabaseDir() {
		File sdcardDir = null;

		String sdcardState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
			sdcardDir = Environment.getExternalStorageDirectory();
		} else {
			sdcardDir = Environment.getDataDirectory();
		}

		File databaseDir = new File(sdcardDir, "exampleapp/database");
		if (!databaseDir.exists()) {
			databaseDir.mkdirs();
		}

		return databaseDir;
	}

	/**
	 * Each call re-checks the storage state, so the returned path can change as external storage
	 * is mounted or removed.
	 */
	public static String getDatabasePath() {
		return getDatabaseDir().getAbsolutePath();
	}

}
