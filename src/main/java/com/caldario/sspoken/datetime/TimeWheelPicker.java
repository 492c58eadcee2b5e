/*
 * Drives three wheels under a root view, for dates, hours and five-minute steps, and joins their
 * current items into a time string. init must run first: it looks up the views, fills each wheel
 * from the list builders below and attaches a WheelDateListener to the date wheel. That listener
 * replaces dates and re-centres dateWheel, so those fields and dateFormat are package-visible.
 */
package com.caldario.sspoken.datetime;

import android.view.View;
import android.widget.Button;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.adapter.ArrayWheelAdapter;
import com.caldario.sspoken.widget.OnWheelScrollListener;
import com.caldario.sspoken.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeWheelPicker {

	/**
	 * Fifteen date strings centred on index 7; replaced after each scroll by WheelDateListener.
	 */
	List<String> dates = null;

	private Calendar calendar;
	WheelView dateWheel;

	private List<String> periods = null;
	private WheelView periodWheel;

	private List<String> minutes = null;
	private WheelView timeWheel;

	private View rootView;
	private int itemTextSize = 15;
	private OnWheelScrollListener wheelListener;
	SimpleDateFormat dateFormat;

	private Button confirmButton;
	public Button getConfirmButton() {
		return confirmButton;
	}

	public TimeWheelPicker(View root) {
		setRootView(root);
	}

	public void setRootView(View view) {
		rootView = view;
	}

	private void initViews() {
		dateWheel = (WheelView) rootView.findViewById(IdResources.date_wheelView);
		periodWheel = (WheelView) rootView.findViewById(IdResources.periodTime_wheelView);
		timeWheel = (WheelView) rootView.findViewById(IdResources.time_wheelView);
		confirmButton = (Button) rootView.findViewById(IdResources.choose_school_confirm);
	}

	private void initHours(int hour) {
		periodWheel.setCyclic(true);
		periods = getHourList(true);
		if (periods != null) {
			ArrayWheelAdapter hourAdapter = new ArrayWheelAdapter(periods, 3);
			periodWheel.setAdapter(hourAdapter);
			// The hour list starts at "01", so hour h from 1 to 23 sits at index h - 1: hour 14
			// gives index 13, which shows "14".
			periodWheel.setCurrentItem(hour - 1);
		}
		periodWheel.itemTextSize = itemTextSize;
	}

	private void initMinutes(int minute) {
		timeWheel.setCyclic(true);
		minutes = getMinuteList(5);
		if (minutes != null) {
			ArrayWheelAdapter adapter = new ArrayWheelAdapter(minutes, 3);
			timeWheel.setAdapter(adapter);
			// Integer division rounds down to the step: minute 37 gives index 7, which shows "35".
			timeWheel.setCurrentItem(minute / 5);
		}
		timeWheel.itemTextSize = itemTextSize;
	}

	public void init(Calendar calendar, Date date) {

		this.calendar = calendar;
		initViews();
		dateWheel.setCyclic(false);
		// getDateListFromString parses the wheel's strings back with this same format.
		dateFormat = new SimpleDateFormat("yyyy年MM月dd日  E");
		dates = getDateList(7, dateFormat, date);

		if (dates != null) {
			ArrayWheelAdapter adapter = new ArrayWheelAdapter(dates, 13);
			dateWheel.setAdapter(adapter);
			// Index 7 is the passed date, between its seven earlier and seven later days.
			dateWheel.setCurrentItem(7);
			wheelListener = new WheelDateListener(this);
			dateWheel.addScrollListener(wheelListener);
		}
		dateWheel.itemTextSize = itemTextSize;
		initHours(date.getHours());
		initMinutes(date.getMinutes());
	}

	public String getSelectedTime() {
		StringBuffer sb = new StringBuffer();
		// Empty until init has filled all three lists; otherwise the date entry, a space, then
		// hour:minute such as "14:35".
		if ((dates != null) && (periods != null) && (minutes != null)) {
			sb.append(dates.get(dateWheel.getCurrentItem()));
			sb.append(" ");
			sb.append(periods.get(periodWheel.getCurrentItem()));
			sb.append(":");
			sb.append(minutes.get(timeWheel.getCurrentItem()));

		}
		return sb.toString();
	}

	/**
	 * Returns 2 * increment + 1 strings in date order: increment 2 on the 10th gives the 8th to
	 * the 12th. Earlier days are collected newest first, then reversed; Calendar.add carries
	 * across month ends.
	 */
	public static List<String> getDateList(int increment, SimpleDateFormat format,
			Date date) {
		List<String> tmpList = new ArrayList<String>();
		String[] tmpArray = new String[increment];
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		String selectItem = format.format(calendar.getTime());

		for (int i = 0; i < increment; i++) {
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			tmpArray[i] = format.format(calendar.getTime());
		}
		for (int i = tmpArray.length - 1; i >= 0; i--) {
			tmpList.add(tmpArray[i]);
		}
		tmpList.add(selectItem);

		calendar.setTime(date);
		for (int i = 0; i < increment; i++) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			tmpList.add(format.format(calendar.getTime()));
		}
		return tmpList;
	}

	public static List<String> getDateListFromString(int increment,
			SimpleDateFormat format, String dateString) {
		List<String> tmpList = new ArrayList<String>();

		try {
			Date date = format.parse(dateString);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);

			String[] tmpArray = new String[increment];

			for (int i = 0; i < increment; i++) {
				calendar.add(Calendar.DAY_OF_MONTH, -1);
				tmpArray[i] = format.format(calendar.getTime());
			}
			for (int i = tmpArray.length - 1; i >= 0; i--) {
				tmpList.add(tmpArray[i]);
			}
			// The centre entry is the input string as given, not re-formatted from the parsed
			// date.
			tmpList.add(dateString);

			calendar.setTime(date);
			for (int i = 0; i < increment; i++) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				tmpList.add(format.format(calendar.getTime()));
			}
		} catch (ParseException e) {
			e.printStackTrace();
			// Callers get null rather than an empty list when dateString does not match format.
			tmpList = null;
		}
		return tmpList;
	}

	public static List<String> getHourList(boolean hour) {
		List<String> tmpList = new ArrayList<String>();
		if (hour) {
			// Only true fills the list: "01" to "23", then "00" for 24, so 24 entries; false gives
			// an empty list.
			for (int i = 1; i <= 24; i++) {
				if (i < 10) {
					tmpList.add("0" + i);
				} else if (i == 24) {
					tmpList.add("00");
				}else{
					tmpList.add("" + i);
				}
			}
		}
		return tmpList;
	}

	public static List<String> getMinuteList(int min) {
		List<String> tmpList = new ArrayList<String>();
		// min must be positive, as 0 never advances i; min 5 yields "00", "05" up to "55", 12
		// entries.
		for (int i = 0; i < 60; i += min) {
			if (i < 10) {
				tmpList.add("0" + i);
			} else {
				tmpList.add("" + i);
			}
		}
		return tmpList;
	}
}
