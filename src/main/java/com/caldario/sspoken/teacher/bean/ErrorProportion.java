/*
 * Pairs an answer string with the int count of errors recorded for it; the count starts at 0.
 */
package com.caldario.sspoken.teacher.bean;

public class ErrorProportion {

	private String answer;
	private int errorNumber;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public int getErrorNumber() {
		return errorNumber;
	}

	public void setErrorNumber(int errorNumber) {
		this.errorNumber = errorNumber;
	}

}
