/*
 * A paper with id, names, sort order, creation time, limit and delete flag. It is Serializable so
 * a list of papers fits in an Intent extra. Every field has a getter and a setter.
 */
package com.caldario.sspoken.teacher.bean;

import java.io.Serializable;

/**
 * One paper of a book; the chosen ones are passed as "seleckList". isCheck is set on the client.
 */
public class BookPager implements Serializable {
	private int id;
	private String name;
	private String paperTitle;
	private int sort;
	private long createTime;
	private int limitedTime;
	/**
	 * The accessors are isDelete and setDelete, so bean tools see the property "delete", while
	 * field-based mappers see "isDelete".
	 */
	private boolean isDelete;
	/**
	 * Same naming split as isDelete: the property is "check", the field is "isCheck".
	 */
	private boolean isCheck;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPaperTitle() {
		return paperTitle;
	}

	public void setPaperTitle(String paperTitle) {
		this.paperTitle = paperTitle;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getLimitedTime() {
		return limitedTime;
	}

	public void setLimitedTime(int limitedTime) {
		this.limitedTime = limitedTime;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	public boolean isCheck() {
		return isCheck;
	}

	/**
	 * Client-side selection state; it is Serializable like the rest, so it travels with the extra.
	 */
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

}
