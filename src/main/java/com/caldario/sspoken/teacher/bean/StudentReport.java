/*
 * Read-only apart from the comment fields. The score is split into objective and subjective parts;
 * no total is computed here.
 */
package com.caldario.sspoken.teacher.bean;

/**
 * One student's simulation report. id is sent back as doWorkID; status 0 is unfinished, 1 done.
 * msgType and msgContent hold the teacher's comment as in SyncHearing.
 */
public class StudentReport {
	private int id;
	private long userId;
	private String userName;
	private double objectiveQuesScore;
	private double subjectiveQuesScore;
	private int status;
	private long createTime;
	private int msgType;
	private String msgContent;

	public int getId() {
		return id;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public double getObjectiveQuesScore() {
		return objectiveQuesScore;
	}

	public double getSubjectiveQuesScore() {
		return subjectiveQuesScore;
	}

	public int getStatus() {
		return status;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getMsgType() {
		return msgType;
	}

	/**
	 * Only msgType and msgContent have setters, so the comment is the only part the client can
	 * change after loading.
	 */
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

}
