/*
 * Collects error figures for one item: error and total counts, the related ListQues and
 * ListBookTemplate, a topic string, and per-answer ErrorProportion entries.
 */
package com.caldario.sspoken.teacher.bean;

import com.caldario.sspoken.bean.ListBookTemplate;
import com.caldario.sspoken.bean.ListQues;

import java.util.List;

public class ErrorStatistics {
	/**
	 * Set separately from totalCount; no code here keeps it at or below the total.
	 */
	private int errorCount;
	private int totalCount;
	private ListQues listQues;
	private ListBookTemplate listBookTemplate;
	/**
	 * Null until setEps runs; the setter stores the caller's list by reference, not a copy.
	 */
	private List<ErrorProportion> eps;
	private String topic;

	public int getErrorCount() {
		return errorCount;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public ListQues getListQues() {
		return listQues;
	}

	public void setListQues(ListQues listQues) {
		this.listQues = listQues;
	}

	public ListBookTemplate getListBookTemplate() {
		return listBookTemplate;
	}

	public void setListBookTemplate(ListBookTemplate listBookTemplate) {
		this.listBookTemplate = listBookTemplate;
	}

	public List<ErrorProportion> getEps() {
		return eps;
	}

	public void setEps(List<ErrorProportion> eps) {
		this.eps = eps;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

}
