/*
 * Adds a type and a text to a list row; type can be set, but this class has no getter for it.
 */
package com.caldario.sspoken.bean;

/**
 * The line under a section header: the work's message (msgType) and its text.
 */
public class ListItemGossip extends BaseListItem {
	private static final long serialVersionUID = 1L;
	private int type;
	private String text;

	public void setType(int type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
