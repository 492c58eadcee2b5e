/*
 * Int flag read as a boolean: isTrue() holds only for 1, so 0 or 2 read false.
 */
package com.caldario.sspoken.teacher.bean;

public class MarkingWork {
	private int isTrue;

	public boolean isTrue() {
		return isTrue == 1;
	}

	public void setTrue(int isTrue) {
		this.isTrue = isTrue;
	}
}
