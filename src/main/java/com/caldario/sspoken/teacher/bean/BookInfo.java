/*
 * Carries a book's id, name and cover. Serializable so that an Intent extra can hold it. Only
 * getters exist, so other code cannot change a book after it is built.
 */
package com.caldario.sspoken.teacher.bean;

import java.io.Serializable;

/**
 * One book of the arrangement lists; passed on as the "bookInfo" extra. cover is the cover image
 * URL.
 */
public class BookInfo implements Serializable {
	private int bookId;
	private String bookName;
	private String cover;

	public int getBookId() {
		return bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public String getCover() {
		return cover;
	}

}
