/*
 * Serializable set of twelve string parameters, from user and book ids to word count, each set and
 * read independently; nothing here parses or checks them.
 */
package com.caldario.sspoken.teacher.bean;

import java.io.Serializable;

public class PublishParamSync implements Serializable {
	private String uid;
	private String bookId;
	private String endTime;
	/**
	 * One String rather than a list, so several classes must already be joined into it by whoever
	 * calls setClassList.
	 */
	private String classList;
	private String unitId;
	private String unitSub;
	private String strCourse;
	private String strWord;
	private String type;
	private String remark;
	/**
	 * Text, not boolean, as is wordNum, so tests against it must compare strings with equals.
	 */
	private String isWord;
	private String wordNum;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getUnitSub() {
		return unitSub;
	}

	public void setUnitSub(String unitSub) {
		this.unitSub = unitSub;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIsWord() {
		return isWord;
	}

	public void setIsWord(String isWord) {
		this.isWord = isWord;
	}

	public String getWordNum() {
		return wordNum;
	}

	public void setWordNum(String wordNum) {
		this.wordNum = wordNum;
	}

	public String getClassList() {
		return classList;
	}

	public void setClassList(String classList) {
		this.classList = classList;
	}

	public String getStrCourse() {
		return strCourse;
	}

	public void setStrCourse(String strCourse) {
		this.strCourse = strCourse;
	}

	public String getStrWord() {
		return strWord;
	}

	public void setStrWord(String strWord) {
		this.strWord = strWord;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Emits all twelve fields as space-separated key=value pairs; classList, strCourse and strWord
	 * come last, out of declaration order, and unset fields print as null.
	 */
	@Override
	public String toString() {
		return "uid=" + uid + " bookId=" + bookId + " endTime=" + endTime + " unitId=" + unitId + " unitSub=" + unitSub
				+ " type=" + type + " remark=" + remark + " isWord=" + isWord + " wordNum=" + wordNum + " classList="
				+ classList + " strCourse=" + strCourse + " strWord=" + strWord;
	}

}
