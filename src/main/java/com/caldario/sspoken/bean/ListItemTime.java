/*
 * Adds a long time to a list row; it reads 0 until setTime is called.
 */
package com.caldario.sspoken.bean;

/**
 * Section header of the work list: the end time shared by the works below it.
 */
public class ListItemTime extends BaseListItem {
	private static final long serialVersionUID = 1L;
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
