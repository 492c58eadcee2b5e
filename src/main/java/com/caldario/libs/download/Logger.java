/*
 * Each method picks one Log level: debug, info, error, and log for verbose, the lowest.
 */
package com.caldario.libs.download;

import android.util.Log;

/**
 * Log calls of the app, each with a tag and a message, written through android.util.Log.
 */
public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * Verbose output, one level below debug.
	 */
	public static void log(String tag, String msg) {
		Log.v(tag, msg);
	}
}
