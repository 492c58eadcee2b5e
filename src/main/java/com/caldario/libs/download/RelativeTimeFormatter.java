/*
 * Turns a timestamp into short text. A count of whole elapsed days first decides between the full
 * date and a relative label. The calendar-day difference then picks just now, minutes ago, today,
 * yesterday or the day before yesterday, each from string resources plus an HH:mm time where
 * needed.
 */
package com.caldario.libs.download;

import android.content.Context;

import com.caldario.libs.LibsString;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RelativeTimeFormatter {

    /**
     * Delegates unchanged to relativeTimeText.
     */
    public static String relativeTime(long timestamp, Context mContext) {

		return relativeTimeText(timestamp, mContext);
    }

    public static String relativeTimeText(long timestamp, Context mContext) {

		String resultDate = null;
		long currentTime = System.currentTimeMillis();
		// Whole seconds since the timestamp; this is negative for a timestamp in the future.
		long time = (currentTime - timestamp) / 1000l;
		Date dNow = new Date();
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		cal.setTime(dNow);
		Date dGet = new Date(timestamp);
		Calendar calGet = Calendar.getInstance(Locale.CHINA);
		calGet.setTime(dGet);

		// This is a gap in calendar days, not 24-hour periods, so 23:50 yesterday to 00:10 today
		// gives 1. Across a new year it goes negative, e.g. 1 minus 365, and the final else then
		// shows the full date.
		int differD = cal.get(Calendar.DAY_OF_YEAR)
				- calGet.get(Calendar.DAY_OF_YEAR);

		// Older than four days or in the future: show the full date
		if ((time / 60L / 60L / 24L) < 0 || (time / 60L / 60L / 24L) >= 4) {
			resultDate = formatDateTime(timestamp);
		} else {
			if (differD == 0) {
				// Up to 60 seconds reads as just now; 150 seconds gives 2 minutes, because the
				// division drops the remainder.
				if (time >= 0 && time <= 60L) {

					resultDate = mContext.getString(LibsString.libs_just);
				} else if (time > 60L && time <= 3600L) {
					resultDate = mContext.getString(
							LibsString.libs_before_minute, time / 60L);
				} else {

					// More than an hour ago on the same day gives today plus HH:mm.
					resultDate = mContext.getString(LibsString.libs_today)
							+ formatHourMinute(timestamp);
				}
			} else if (differD == 1) {
				resultDate = mContext.getString(LibsString.libs_yestoday)
						+ formatHourMinute(timestamp);
			} else if (differD == 2) {
				resultDate = mContext.getString(LibsString.libs_before_yestoday)
						+ formatHourMinute(timestamp);
			} else {
				// A gap of 3 or more calendar days within four 24-hour periods lands here and
				// shows the full date.
				resultDate = formatDateTime(timestamp);
			}
		}
		return resultDate;
	}

    /**
     * Builds a new SimpleDateFormat on each call; returns null if formatting throws.
     */
    public static String formatDateTime(long time) {
		String mDateTime = null;
		try {
			Date date = new Date(time);
			SimpleDateFormat mDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			mDateTime = mDateFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mDateTime;
	}

    public static String formatHourMinute(long time){
        String hourMinute = null;
        try {

            Date date = new Date(time);

            SimpleDateFormat format = new SimpleDateFormat("HH:mm");

            hourMinute = format.format(date);
        } catch (Exception e){
            e.printStackTrace();
        }
        return hourMinute;
    }
}
