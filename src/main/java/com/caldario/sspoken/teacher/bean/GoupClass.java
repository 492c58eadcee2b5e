/*
 * Serializable class entry with an int id and a name, read through getClassId and getClassName,
 * plus a check flag that starts false.
 */
package com.caldario.sspoken.teacher.bean;

import java.io.Serializable;

public class GoupClass implements Serializable {

	private boolean isCheck;
	private int m_Item1;
	private String m_Item2;

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public int getClassId() {
		return m_Item1;
	}

	public void setClassId(int m_Item1) {
		this.m_Item1 = m_Item1;
	}

	public String getClassName() {
		return m_Item2;
	}

	public void setClassName(String m_Item2) {
		this.m_Item2 = m_Item2;
	}

}
