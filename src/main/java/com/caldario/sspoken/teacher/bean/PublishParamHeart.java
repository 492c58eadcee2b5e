/*
 * A write-only request body for publishing papers. userId is an int here, unlike the long used in
 * the other request beans.
 */
package com.caldario.sspoken.teacher.bean;

/**
 * Publish request of exam and listening papers, sent as JSON. selClass and content are JSON arrays
 * of ClassParamHear and ContentParmHeart; noteType 1 is a text note, 2 a voice note.
 */
public class PublishParamHeart {
	private int userId;
	/**
	 * The field is named bookID with a capital D, unlike bookId elsewhere, so a field-based JSON
	 * key differs too.
	 */
	private int bookID;
	private String bookName;
	private String endTime;
	private int publishKind;
	private String selClass;
	/**
	 * Set as an already encoded JSON string, not as a list, so it is nested as a string value.
	 */
	private String content;
	private int noteType;
	private String note;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setBookID(int bookID) {
		this.bookID = bookID;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setPublishKind(int publishKind) {
		this.publishKind = publishKind;
	}

	public void setSelClass(String selClass) {
		this.selClass = selClass;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNoteType(int noteType) {
		this.noteType = noteType;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
