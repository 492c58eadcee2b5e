/*
 * Carries one work's values read from a reply, exposed through getters only.
 */
package com.caldario.sspoken.bean;

import java.io.Serializable;

/**
 * A published work as the work lists show it. The field names are the JSON keys; the teacher's
 * HomeworkSync and HomeworkExam extend it.
 */
public class BaseWork implements Serializable {
	/**
	 * Fixed, so serialized instances stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * There are no setters, so values arrive only by direct field writes, as Gson makes when
	 * AsyncHttpRequest parses a reply; a key absent from the JSON leaves 0 or null.
	 */
	private long endTime;
	private int classId;
	private int workId;
	private String gossip;
	private int msgType;
	private int id;
	private double worknum;
	private String title;
	private String descript;
	private int completeCount;
	private int publishCount;
	private int type;
	private int status;
	private int ispatch;

	public long getEndTime() {
		return endTime;
	}

	public int getClassId() {
		return classId;
	}

	public int getWorkId() {
		return workId;
	}

	public String getGossip() {
		return gossip;
	}

	public int getMsgType() {
		return msgType;
	}

	public int getId() {
		return id;
	}

	public double getWorknum() {
		return worknum;
	}

	public String getTitle() {
		return title;
	}

	public String getDescript() {
		return descript;
	}

	public int getCompleteCount() {
		return completeCount;
	}

	public int getPublishCount() {
		return publishCount;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	public int getIspatch() {
		return ispatch;
	}
}
