/*
 * A unit text as received, plus two fields filled on the client. For example, content "a|b※c"
 * makes two segments, the first with two sentences.
 */
package com.caldario.sspoken.teacher.bean;

import java.util.List;

/**
 * One text of a unit. content separates segments with "※" and the sentences of a segment with
 * "|"; video holds one audio file per sentence, separated by "|". checkedNum and segmentList are
 * filled on the client.
 */
public class TextContent {
	private int cId;
	private String title;
	private String content;
	private String video;
	private int checkedNum;
	/**
	 * Null until the client sets it; nothing here fills it from content.
	 */
	private List<Segment> segmentList;

	/**
	 * Bean naming keeps the lowercase "c" of cId, as in Segment.
	 */
	public int getcId() {
		return cId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getVideo() {
		return video;
	}

	public int getCheckedNum() {
		return checkedNum;
	}

	public void setCheckedNum(int checkedNum) {
		this.checkedNum = checkedNum;
	}

	public List<Segment> getSegmentList() {
		return segmentList;
	}

	public void setSegmentList(List<Segment> segmentList) {
		this.segmentList = segmentList;
	}

}
