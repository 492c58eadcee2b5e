/*
 * A read-only list item built on BaseWork. It adds the publish id, class and chapter names, book
 * and chapter ids, and two counts. Nothing here is computed.
 */
package com.caldario.sspoken.teacher.bean;

import com.caldario.sspoken.bean.BaseWork;

/**
 * One published simulation exam or listening paper of a class. classId, endTime and status come
 * from BaseWork; status 0 means not marked, 1 marked.
 */
public class HomeworkExam extends BaseWork {
	private int publishId;
	private String className;
	private int bookId;
	private int chapterId;
	private String chapterName;
	private int completeNumber;
	private int publishNumber;

	public int getPublishId() {
		return publishId;
	}

	public String getClassName() {
		return className;
	}

	public int getBookId() {
		return bookId;
	}

	public int getChapterId() {
		return chapterId;
	}

	public String getChapterName() {
		return chapterName;
	}

	public int getCompleteNumber() {
		return completeNumber;
	}

	/**
	 * Read separately from completeNumber; no ratio or check between them is made here.
	 */
	public int getPublishNumber() {
		return publishNumber;
	}

}
