/*
 * Holds one student's work detail: ids, a patch flag, read count, user name, video file, score,
 * and a message type with its content.
 */
package com.caldario.sspoken.teacher.bean;

public class StudentWorkDetail {

	private int swId;
	private int detId;
	/**
	 * Stored as an int; isPatch() is true only when it equals 1.
	 */
	private int ispatch;
	private int readNum;
	private String userName;
	private String videoFile;
	private double score;// 分数
	private int msgType;
	private String msgcont;// 内容

	public int getSwId() {
		return swId;
	}

	public void setSwId(int swId) {
		this.swId = swId;
	}

	public int getDetId() {
		return detId;
	}

	public void setDetId(int detId) {
		this.detId = detId;
	}

	public boolean isPatch() {
		return ispatch == 1;
	}

	/**
	 * Takes an int, not a boolean: setPatch(1) makes isPatch() true, and any other value makes it
	 * false.
	 */
	public void setPatch(int ispatch) {
		this.ispatch = ispatch;
	}

	public int getReadNum() {
		return readNum;
	}

	public void setReadNum(int readNum) {
		this.readNum = readNum;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getVideoFile() {
		return videoFile;
	}

	public void setVideoFile(String videoFile) {
		this.videoFile = videoFile;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getMsgcont() {
		return msgcont;
	}

	public void setMsgcont(String msgcont) {
		this.msgcont = msgcont;
	}

}
