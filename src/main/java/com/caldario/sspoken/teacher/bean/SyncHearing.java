/*
 * One listening result. The score and the status are read-only, while the comment fields can be
 * set.
 */
package com.caldario.sspoken.teacher.bean;

/**
 * One student's listening result. msgType -1 means no comment, 0 a text comment, 1 a voice comment;
 * msgContent holds the text or the uploaded audio URL.
 */
public class SyncHearing {
	private int id;
	private long userId;
	private String userName;
	private double score;
	private int status;// 1 完成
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

	public double getScore() {
		return score;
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
	 * Setting the type and the content together keeps the comment consistent, since the type tells
	 * how msgContent is read.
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
