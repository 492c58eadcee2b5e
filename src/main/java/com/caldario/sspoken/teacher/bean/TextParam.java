/*
 * Mutable holder of one text's publish choices: id, title, checked-segment count, content, audio
 * files and mode, each with a getter and a setter.
 */
package com.caldario.sspoken.teacher.bean;

/**
 * Publish settings of one text: its checked segments and the modes chosen for it.
 */
public class TextParam {
	private int textId;
	private String textTitle;
	/**
	 * Stored as given; nothing here keeps it equal to the segments in content.
	 */
	private int checkSegCount;
	private String content;
	/**
	 * A single string, not a list, so the file names stay joined as one value.
	 */
	private String videoFiles;
	private TextMode mode;

	public int getTextId() {
		return textId;
	}

	public void setTextId(int textId) {
		this.textId = textId;
	}

	public String getTextTitle() {
		return textTitle;
	}

	public void setTextTitle(String textTitle) {
		this.textTitle = textTitle;
	}

	public int getCheckSegCount() {
		return checkSegCount;
	}

	public void setCheckSegCount(int checkSegCount) {
		this.checkSegCount = checkSegCount;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVideoFiles() {
		return videoFiles;
	}

	public void setVideoFiles(String videoFiles) {
		this.videoFiles = videoFiles;
	}

	public TextMode getMode() {
		return mode;
	}

	public void setMode(TextMode mode) {
		this.mode = mode;
	}

}
