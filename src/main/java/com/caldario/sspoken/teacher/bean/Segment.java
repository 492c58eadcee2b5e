/*
 * Serializable text segment holding its id, text, audio reference and a selection flag.
 */
package com.caldario.sspoken.teacher.bean;

import java.io.Serializable;

public class Segment implements Serializable {

	private int cId;// 课文段落Id
	private String segmentContent;// 段落文字
	private String segmentAudio;// 音频文件
	/**
	 * Explicit false matches the default; being non-transient, the selection is serialized along
	 * with the segment.
	 */
	private boolean isCheck = false;

	public int getcId() {
		return cId;
	}

	public void setcId(int cId) {
		this.cId = cId;
	}

	public String getSegmentContent() {
		return segmentContent;
	}

	public void setSegmentContent(String segmentContent) {
		this.segmentContent = segmentContent;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getSegmentAudio() {
		return segmentAudio;
	}

	public void setSegmentAudio(String segmentAudio) {
		this.segmentAudio = segmentAudio;
	}

}
