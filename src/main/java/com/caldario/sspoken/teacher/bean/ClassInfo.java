/*
 * Serializable grade record that carries its id, name, list of GoupClass entries and a check flag
 * together.
 */
package com.caldario.sspoken.teacher.bean;

import java.io.Serializable;
import java.util.List;

public class ClassInfo implements Serializable {
	/**
	 * Backs getGradeId; default serialization records it under the name m_Item1.
	 */
	private int m_Item1;
	private String m_Item2;

	private List<GoupClass> m_Item3;
	/**
	 * Check state starts false and travels with the object when serialized.
	 */
	private boolean isCheck;

	public int getGradeId() {
		return m_Item1;
	}

	public void setGradeId(int m_Item1) {
		this.m_Item1 = m_Item1;
	}

	public String getGradeName() {
		return m_Item2;
	}

	public void setGradeName(String m_Item2) {
		this.m_Item2 = m_Item2;
	}

	public List<GoupClass> getGroupClasses() {
		return m_Item3;
	}

	public void setGroupClasses(List<GoupClass> m_Item3) {
		this.m_Item3 = m_Item3;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
