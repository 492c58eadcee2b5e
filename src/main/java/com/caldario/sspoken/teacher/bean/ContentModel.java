/*
 * Groups a class id with a list of DetId entries, each wrapping one int.
 */
package com.caldario.sspoken.teacher.bean;

import java.util.List;

public class ContentModel {
	private int classId;
	private List<DetId> detIdArr;

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public List<DetId> getDetIdArr() {
		return detIdArr;
	}

	public void setDetIdArr(List<DetId> detIdArr) {
		this.detIdArr = detIdArr;
	}

	/**
	 * Equality rests on classId alone and ignores detIdArr, so List.contains or indexOf finds a
	 * model by class id.
	 */
	@Override
	public boolean equals(Object o) {
		ContentModel detId = (ContentModel) o;
		if (this.classId == detId.classId) {
			return true;
		} else {
			return false;
		}
	}

	public static class DetId {
		private int detId;

		public int getDetId() {
			return detId;
		}

		public void setDetId(int detId) {
			this.detId = detId;
		}
	}

}
