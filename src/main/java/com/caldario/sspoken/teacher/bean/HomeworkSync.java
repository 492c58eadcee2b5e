/*
 * A read-only list item built on BaseWork. It adds the item id, names, student and standard
 * counts, an average and the isMark flag. Nothing is computed here.
 */
package com.caldario.sspoken.teacher.bean;

import com.caldario.sspoken.bean.BaseWork;

/**
 * One published sync-reading work of a class. classId, type, endTime, completeCount and status come
 * from BaseWork; isMark 0 means not marked yet.
 */
public class HomeworkSync extends BaseWork {
	private int detId;
	private String className;
	private String workName;
	private int stuCount;
	private int standardCount;
	private double average;
	private int isMark;

	public int getDetId() {
		return detId;
	}

	public String getClassName() {
		return className;
	}

	public String getWorkName() {
		return workName;
	}

	public int getStuCount() {
		return stuCount;
	}

	public int getStandardCount() {
		return standardCount;
	}

	public double getAverage() {
		return average;
	}

	public int getIsMark() {
		return isMark;
	}

}
