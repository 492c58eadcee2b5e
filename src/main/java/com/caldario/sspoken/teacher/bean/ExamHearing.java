/*
 * Has setters only, so code fills it and a JSON mapper reads its fields. userId is a long while
 * the other ids are ints.
 */
package com.caldario.sspoken.teacher.bean;

/**
 * The teacher's comment on one student's paper, sent as JSON. recordType 0 is text, 1 voice (the
 * comment is then the uploaded audio URL).
 */
public class ExamHearing {
	private int publishId;
	private int classId;
	private int bookId;
	private int chapterId;
	private long userId;
	private int recordType;
	private String comment;

	public void setPublishId(int publishId) {
		this.publishId = publishId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public void setComment(String comment) {
		// Holds the text itself or the audio URL, depending on recordType.
		this.comment = comment;
	}

}
