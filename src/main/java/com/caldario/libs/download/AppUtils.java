/*
 * Static helpers over one application Context, which setContext must provide before use. They
 * cover connectivity checks, typed reads and writes on the default preferences file, storage
 * paths, the first local IPv4 address and the package version. Every preference write uses commit,
 * which saves synchronously and blocks the caller until the value is written.
 */
package com.caldario.libs.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import java.net.Inet4Address;

public class AppUtils {
     
	private static Context context;

	/**
	 * CWApplication.onCreate sets this to the application; the preference and connectivity methods
	 * read it.
	 */
	public static void setContext(Context context) {
		AppUtils.context = context;
	}
	
	public static ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	/**
	 * Returns false when there is no active network or the active one is not connected.
	 */
	public static boolean isNetworkConnected() {
		NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
		return (info != null) && info.isConnected();
	}
	
	public static SharedPreferences getSharedPreferences(String name) {
		// A null name selects the default preferences file. All the getters and put* methods
		// use that file.
		if (name != null) {
			return context.getSharedPreferences(name, Context.MODE_PRIVATE);
		} else {
			return PreferenceManager.getDefaultSharedPreferences(context);
		}
	}
	
	public static int getInt(String key, int def) {
		return getSharedPreferences(null).getInt(key, def);
	}
	
	public static long getLong(String key, long def) {
		return getSharedPreferences(null).getLong(key, def);
	}
	
	public static boolean getBoolean(String key, boolean def) {
		return getSharedPreferences(null).getBoolean(key, def);
	}

	public static File getStorageDirectory() {
        // Uses external storage when it is mounted, otherwise the internal data directory.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? 
                Environment.getExternalStorageDirectory() :
                    Environment.getDataDirectory();
    }
	
	public static String getStoragePath() {
		return getStorageDirectory().getAbsolutePath();
	}
	
	public static String getCaldarioDirPath() {
		return getCaldarioDir().getAbsolutePath();
	}
	
	public static File getCaldarioDir() {
		// The folder is created when missing, and the File is returned either way.
		File dir = new File(getStorageDirectory(), "caldario");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
	
	public static void putInt(String key, int value) {
		SharedPreferences.Editor editor = getSharedPreferences(null).edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static void putLong(String key, long value) {
		SharedPreferences.Editor editor = getSharedPreferences(null).edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(null).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static String getLocalIpAddress() {
		try {

			// Scans interfaces and their addresses in the order the system gives them and returns
			// the first IPv4 address that is not loopback; IPv6 addresses are passed over. Returns
			// null when none is found or the interfaces can't be listed.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface netInterface = en.nextElement();

				for (Enumeration<InetAddress> enIp = netInterface.getInetAddresses(); enIp.hasMoreElements();) {
					InetAddress ip = enIp.nextElement();
					if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
						return ip.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Logger.error("debug", ex.getMessage());
		}
		return null;
	}
	
	/**
	 * The result is null when the package can't be found; the exception is only printed.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// Returns -1 when the package info is missing.
		return info != null ? info.versionCode : -1;
	}
	
}
