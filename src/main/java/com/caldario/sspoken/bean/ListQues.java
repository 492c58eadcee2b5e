/*
 * Holds one question's fields as the reply gives them. With getters only, values arrive by direct
 * field writes such as Gson's, and toString prints every field.
 */
package com.caldario.sspoken.bean;

/**
 * One question of a ListQuesSummary: original is HTML, options a JSON object with the keys "A" to
 * "F", answer the right letter, audio a file name.
 */
public class ListQues {
	private int id;
	private String original;
	private String options;
	private String answer;
	private String audio;

	public int getId() {
		return id;
	}

	public String getOriginal() {
		return original;
	}

	public String getOptions() {
		return options;
	}

	public String getAnswer() {
		return answer;
	}

	public String getAudio() {
		return audio;
	}

	@Override
	public String toString() {
		return "ListQues [id=" + id + ", original=" + original + ", options=" + options + ", answer=" + answer
				+ ", audio=" + audio + "]";
	}
}
