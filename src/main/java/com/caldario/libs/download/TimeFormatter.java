/*
 * Static helpers that keep no state: date formatting, a digest-based name, two-digit padding and
 * screen metrics read from a context's resources.
 */
package com.caldario.libs.download;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.caldario.util.crypto.HexUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers for times, file names and screen size. Not final: CommonUtils extends it.
 */
public class TimeFormatter {

	/**
	 * Formats a time in milliseconds as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String format(long millis) {
		// A fresh SimpleDateFormat on each call, because one instance must not be shared across
		// threads; the device's default time zone applies.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	/**
	 * Lower-case MD5 hex of the string, so the same string always gives the same file name.
	 */
	public static String toFileName(String s) {
		try {
			// MD5 and UTF-8 are required on every Java platform, so both catches only wrap the
			// checked exceptions.
			MessageDigest md = MessageDigest.getInstance("MD5");
			return HexUtils.toHexString(md.digest(s.getBytes("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Pads to two digits, e.g. 5 gives "05" and 12 gives "12".
	 */
	public static String formatData2Str(int n) {
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		// Reads the metrics from the context's resources, so the values follow that context's
		// configuration.
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * Screen width in pixels.
	 */
	public static int getScreenWidth(Activity activity) {
		return getDisplayMetrics(activity).widthPixels;
	}
}
