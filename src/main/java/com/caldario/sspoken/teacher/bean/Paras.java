/*
 * A write-only request body: the setters fill the teacher and the papers, and a JSON mapper reads
 * the fields.
 */
package com.caldario.sspoken.teacher.bean;

import java.util.List;

/**
 * Marks several published papers as reviewed at once, sent as JSON. userId is the teacher.
 */
public class Paras {
	private long userId;
	private List<Integer> publishIds;

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setPublishIds(List<Integer> publishIds) {
		// The list is stored as given, not copied.
		this.publishIds = publishIds;
	}

}
