/*
 * Holds one recorded answer: its ids, kind and type codes, the answer text, an attached file's
 * type and URL, a score kept as text, a correctness flag and a creation time.
 */
package com.caldario.sspoken.teacher.bean;

public class ListAnswer {
	private int id;
	private int workRecordID;
	private int kind;
	private int summaryId;
	private int publishQuestionID;
	/** 学生答案 */
	private String questionanswer;
	/**
	 * A byte, so setFileType(1) does not compile; callers pass a byte variable or a cast such as
	 * (byte) 1.
	 */
	private byte fileType;
	private String fileUrl;
	/**
	 * Kept as a String, so any arithmetic on the score needs parsing by the caller.
	 */
	private String questionScore;
	/** 判断对错 */
	private boolean isCorrect;
	private long createTime;
	private int types;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getWorkRecordID() {
		return workRecordID;
	}

	public void setWorkRecordID(int workRecordID) {
		this.workRecordID = workRecordID;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getSummaryId() {
		return summaryId;
	}

	public void setSummaryId(int summaryId) {
		this.summaryId = summaryId;
	}

	public int getPublishQuestionID() {
		return publishQuestionID;
	}

	public void setPublishQuestionID(int publishQuestionID) {
		this.publishQuestionID = publishQuestionID;
	}

	public String getQuestionanswer() {
		return questionanswer;
	}

	public void setQuestionanswer(String questionanswer) {
		this.questionanswer = questionanswer;
	}

	public byte getFileType() {
		return fileType;
	}

	public void setFileType(byte fileType) {
		this.fileType = fileType;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getQuestionScore() {
		return questionScore;
	}

	public void setQuestionScore(String questionScore) {
		this.questionScore = questionScore;
	}

	public boolean isCorrect() {
		return isCorrect;
	}

	/**
	 * The boolean field isCorrect is exposed as isCorrect()/setCorrect, matching JavaBean naming
	 * for a property called correct.
	 */
	public void setCorrect(boolean isCorrect) {
		this.isCorrect = isCorrect;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getTypes() {
		return types;
	}

	public void setTypes(int types) {
		this.types = types;
	}

	/**
	 * Prints all twelve fields in declaration order; null strings appear as null and fileType as
	 * its decimal value.
	 */
	@Override
	public String toString() {
		return "ListAnswer [id=" + id + ", workRecordID=" + workRecordID + ", kind=" + kind + ", summaryId=" + summaryId
				+ ", publishQuestionID=" + publishQuestionID + ", questionanswer=" + questionanswer + ", fileType="
				+ fileType + ", fileUrl=" + fileUrl + ", questionScore=" + questionScore + ", isCorrect=" + isCorrect
				+ ", createTime=" + createTime + ", types=" + types + "]";
	}

}
