/*
 * Data holder for one summary entry of a published paper. It holds the paper's id, a kind matching
 * the template's question type, scene, hearing and attachment strings, a play count, a creation
 * time and the ListQues items that belong to it. It links to the paper only by id and holds no
 * reference to it.
 */
package com.caldario.sspoken.bean;

import java.util.List;

public class ListQuesSummary {
	private int id;
	private int publishPaperID;
	private int kind;// 对应模板的QuestionType
	private String scene;
	private String hearing;
	private String attachment;
	private int playNum;
	private long createTime;
	/**
	 * This field is public as well as having accessors, so code can read or replace it directly
	 * without going through setListQues; it stays null until set.
	 */
	public List<ListQues> listQues;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPublishPaperID() {
		return publishPaperID;
	}

	public void setPublishPaperID(int publishPaperID) {
		this.publishPaperID = publishPaperID;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public String getScene() {
		return scene;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public String getHearing() {
		return hearing;
	}

	public void setHearing(String hearing) {
		this.hearing = hearing;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public int getPlayNum() {
		return playNum;
	}

	public void setPlayNum(int playNum) {
		this.playNum = playNum;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public List<ListQues> getListQues() {
		return listQues;
	}

	public void setListQues(List<ListQues> listQues) {
		this.listQues = listQues;
	}

	@Override
	public String toString() {
		// The list prints through List.toString, which calls toString on each ListQues, so long
		// lists make long output.
		return "ListQuesSummary [id=" + id + ", publishPaperID="
				+ publishPaperID + ", kind=" + kind + ", scene=" + scene
				+ ", hearing=" + hearing + ", attachment=" + attachment
				+ ", playNum=" + playNum + ", createTime=" + createTime
				+ ", listQues=" + listQues + "]";
	}

}
