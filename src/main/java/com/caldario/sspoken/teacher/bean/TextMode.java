/*
 * Holds a text id plus three flag-and-count pairs, with each count kept as a String.
 */
package com.caldario.sspoken.teacher.bean;

public class TextMode {
	private int textId;
	/**
	 * Flags and counts pair by suffix only; nothing ties them, so a count can be set while its
	 * flag is false.
	 */
	private boolean flag1;
	private String count1;

	private boolean flag2;
	private String count2;

	private boolean flag3;
	private String count3;

	public int getTextId() {
		return textId;
	}

	public void setTextId(int textId) {
		this.textId = textId;
	}

	public boolean isFlag1() {
		return flag1;
	}

	public void setFlag1(boolean flag1) {
		this.flag1 = flag1;
	}

	public String getCount1() {
		return count1;
	}

	public void setCount1(String count1) {
		this.count1 = count1;
	}

	public boolean isFlag2() {
		return flag2;
	}

	public void setFlag2(boolean flag2) {
		this.flag2 = flag2;
	}

	public String getCount2() {
		return count2;
	}

	public void setCount2(String count2) {
		this.count2 = count2;
	}

	public boolean isFlag3() {
		return flag3;
	}

	public void setFlag3(boolean flag3) {
		this.flag3 = flag3;
	}

	public String getCount3() {
		return count3;
	}

	public void setCount3(String count3) {
		this.count3 = count3;
	}

}
