/*
 * Serializable holder for one city entry, with a sort string, an id, a numeric and a text zone, a
 * type and a reference number, each behind a plain getter and setter.
 */
package com.caldario.sspoken.bean;

import java.io.Serializable;

public class City implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored City objects readable across builds; changing it makes
	 * older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2007795107248880620L;
	private String strSort;
	private int id;
	private int zoneNum;
	private String zoneStr;
	private int type;

	private int refrence;

	public String getStrSort() {
		return strSort;
	}

	public void setStrSort(String strSort) {
		this.strSort = strSort;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getZoneNum() {
		return zoneNum;
	}

	public void setZoneNum(int zoneNum) {
		this.zoneNum = zoneNum;
	}

	public String getZoneStr() {
		return zoneStr;
	}

	public void setZoneStr(String zoneStr) {
		this.zoneStr = zoneStr;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRefrence() {
		return refrence;
	}

	public void setRefrence(int refrence) {
		this.refrence = refrence;
	}

	@Override
	public String toString() {
		// Zone fields come first here, not in declaration order; null strings print as "null".
		return "City [zoneNum=" + zoneNum + ", zoneStr=" + zoneStr + ", type=" + type + ", refrence=" + refrence
				+ ", strSort=" + strSort + ", id=" + id + "]";
	}
}
