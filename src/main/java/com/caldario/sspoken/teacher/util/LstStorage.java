/*
 * Returns a "caldario/lst" directory, creating it if it is missing. It sits under the external
 * storage root when that storage is mounted, and under the system data directory otherwise.
 */
package com.caldario.sspoken.teacher.util;

import android.os.Environment;

import com.caldario.sspoken.datetime.AudioPaths;

import java.io.File;

public class LstStorage extends AudioPaths {
	public static File getLstDirectory(){
		File dirFile = null;
		File filesDirBase = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			filesDirBase = Environment.getExternalStorageDirectory();
		} else {
			filesDirBase = Environment.getDataDirectory();
		}

		dirFile = new File(filesDirBase, "caldario/lst");

		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		return dirFile;	
	}
	
	/**
	 * Goes through getLstDirectory, so asking only for the path also creates the folder.
	 */
	public static String getLstDirectoryPath(){
		return getLstDirectory().getAbsolutePath();
	}
}
