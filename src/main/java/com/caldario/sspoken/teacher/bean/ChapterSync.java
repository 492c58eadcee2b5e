/*
 * Read-only unit id and name, Serializable so that one unit or a list of them fits in an Intent
 * extra.
 */
package com.caldario.sspoken.teacher.bean;

import java.io.Serializable;

/**
 * One unit of a sync-reading book; passed as "chapterList" and returned as "chapterSync".
 */
public class ChapterSync implements Serializable {
	private int unitId;
	private String unitName;

	public int getUnitId() {
		return unitId;
	}

	public String getUnitName() {
		return unitName;
	}

}
