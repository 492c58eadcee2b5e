/*
 * A write-only request body naming one class, paper, chapter and teacher; the fields are set by
 * the setters and read by a JSON mapper.
 */
package com.caldario.sspoken.teacher.bean;

/**
 * Marks one class's paper as reviewed, sent as JSON. userId is the teacher.
 */
public class ParasClass {
	private int classId;
	private int publishId;
	private long userId;
	private int chapterId;

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setPublishId(int publishId) {
		this.publishId = publishId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

}
