/*
 * Holds a school's id and name and its province, city and town ids. With getters only, values come
 * from direct field writes such as Gson's, and toString prints all five.
 */
package com.caldario.sspoken.bean;

/**
 * One school of the list_school reply.
 */
public class School {
	private int schoolId;
	private String schoolName;
	private int provinceId;
	private int cityId;
	private int townId;

	public int getSchoolId() {
		return schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public int getCityId() {
		return cityId;
	}

	public int getTownId() {
		return townId;
	}

	@Override
	public String toString() {
		return "School [schoolId=" + schoolId + ", schoolName=" + schoolName + ", provinceId=" + provinceId
				+ ", cityId=" + cityId + ", townId=" + townId + "]";
	}
}
