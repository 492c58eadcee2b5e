/*
 * Holds three strings, m_Item1 to m_Item3, with plain getters and setters, no checks, and null
 * until set.
 */
package com.caldario.sspoken.teacher.bean;

public class ClassParamHear {

	private String m_Item1;
	private String m_Item2;
	private String m_Item3;

	public String getM_Item1() {
		return m_Item1;
	}

	public void setM_Item1(String m_Item1) {
		this.m_Item1 = m_Item1;
	}

	public String getM_Item2() {
		return m_Item2;
	}

	public void setM_Item2(String m_Item2) {
		this.m_Item2 = m_Item2;
	}

	public String getM_Item3() {
		return m_Item3;
	}

	public void setM_Item3(String m_Item3) {
		this.m_Item3 = m_Item3;
	}

}
