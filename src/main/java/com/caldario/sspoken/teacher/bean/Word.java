/*
 * Serializable word entry with an id, the word text, its file reference and a selection flag that
 * starts false and is serialized with it.
 */
package com.caldario.sspoken.teacher.bean;

import java.io.Serializable;

public class Word implements Serializable {
	private int wId;
	private String words;
	private String wordFile;
	private boolean isCheck = false;

	public int getwId() {
		return wId;
	}

	public void setwId(int wId) {
		this.wId = wId;
	}

	public String getWords() {
		return words;
	}

	public void setWords(String words) {
		this.words = words;
	}

	public String getWordFile() {
		return wordFile;
	}

	public void setWordFile(String wordFile) {
		this.wordFile = wordFile;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

}
