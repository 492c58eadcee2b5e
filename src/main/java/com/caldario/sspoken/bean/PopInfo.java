/*
 * Holds one menu row's title, check flag and number behind plain getters and setters; an unset row
 * has a null title, false and 0.
 */
package com.caldario.sspoken.bean;

/**
 * One row of the pop-up title menu; number is shown as a badge when above 0.
 */
public class PopInfo {
	private String title;
	private boolean check;
	private int number;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
