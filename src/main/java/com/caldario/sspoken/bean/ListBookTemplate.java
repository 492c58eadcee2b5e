/*
 * Plain data holder for one book template. It carries id, name and topic; counts of summaries,
 * questions and plays; a score; four HTML strings; a template type; an answer time; a creation
 * time; a linked BookTemplate; and a list of ListQuesSummary entries. Nothing here ties the stored
 * counts to the list or checks the type value, so callers must keep them consistent. Unlike the
 * list item beans, it is not Serializable.
 */
package com.caldario.sspoken.bean;

import java.util.List;

/**
 * 
 * 课本模板封装bean
 * 
 */
public class ListBookTemplate {

	private int id;
	private String name;
	private String topic;
	/**
	 * summaryNumber and questionNumber are stored on their own and are never derived from
	 * listQuesSummary, so they can disagree with its size.
	 */
	private int summaryNumber;
	private int questionNumber;
	private int playNumber;
	private int scores;
	// 概要HTML
	private String summaryHtml;
	// 概要HTML源头
	private String summaryViewHtml;
	// 问题HTML
	private String questionHtml;
	// 问题HTML源头
	private String questionViewHtml;
	private int types;// 模板类型，1为选择题，2为情景跟读，3为整篇跟读,4简单写作
	private int useTime;// 此作业的答题时长
	private long createTime;
	private BookTemplate bookTemplate;
	/**
	 * Null until setListQuesSummary is called. The getter returns this same list object, so a
	 * caller that edits it changes this bean.
	 */
	private List<ListQuesSummary> listQuesSummary;

	public List<ListQuesSummary> getListQuesSummary() {
		return listQuesSummary;
	}

	/**
	 * Stores the caller's list reference as is, without making a copy.
	 */
	public void setListQuesSummary(List<ListQuesSummary> listQuesSummary) {
		this.listQuesSummary = listQuesSummary;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public int getSummaryNumber() {
		return summaryNumber;
	}

	public void setSummaryNumber(int summaryNumber) {
		this.summaryNumber = summaryNumber;
	}

	public int getQuestionNumber() {
		return questionNumber;
	}

	public void setQuestionNumber(int questionNumber) {
		this.questionNumber = questionNumber;
	}

	public int getPlayNumber() {
		return playNumber;
	}

	public void setPlayNumber(int playNumber) {
		this.playNumber = playNumber;
	}

	public int getScores() {
		return scores;
	}

	public void setScores(int scores) {
		this.scores = scores;
	}

	public String getSummaryHtml() {
		return summaryHtml;
	}

	public void setSummaryHtml(String summaryHtml) {
		this.summaryHtml = summaryHtml;
	}

	public String getSummaryViewHtml() {
		return summaryViewHtml;
	}

	public void setSummaryViewHtml(String summaryViewHtml) {
		this.summaryViewHtml = summaryViewHtml;
	}

	public String getQuestionHtml() {
		return questionHtml;
	}

	public void setQuestionHtml(String questionHtml) {
		this.questionHtml = questionHtml;
	}

	public String getQuestionViewHtml() {
		return questionViewHtml;
	}

	public void setQuestionViewHtml(String questionViewHtml) {
		this.questionViewHtml = questionViewHtml;
	}

	public int getTypes() {
		return types;
	}

	public void setTypes(int types) {
		this.types = types;
	}

	public int getUseTime() {
		return useTime;
	}

	public void setUseTime(int useTime) {
		this.useTime = useTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public BookTemplate getBookTemplate() {
		return bookTemplate;
	}

	public void setBookTemplate(BookTemplate bookTemplate) {
		this.bookTemplate = bookTemplate;
	}

	@Override
	public String toString() {
		// Concatenation calls toString on bookTemplate and on each ListQuesSummary in the list, so
		// their output appears inline; a null field prints as "null".
		return "ListBookTemplate [id=" + id + ", name=" + name + ", topic="
				+ topic + ", summaryNumber=" + summaryNumber
				+ ", questionNumber=" + questionNumber + ", playNumber="
				+ playNumber + ", scores=" + scores + ", summaryHtml="
				+ summaryHtml + ", summaryViewHtml=" + summaryViewHtml
				+ ", questionHtml=" + questionHtml + ", questionViewHtml="
				+ questionViewHtml + ", types=" + types + ", useTime="
				+ useTime + ", createTime=" + createTime + ", bookTemplate="
				+ bookTemplate + ", listQuesSummary=" + listQuesSummary + "]";
	}

	/**
	 * Constants for the types field. Test getTypes() == TemplateType.CHOICE rather than a bare 1.
	 * These are compile-time constants, so ListBookTemplate.TemplateType.CHOICE needs no enclosing
	 * instance even though the class is not static.
	 */
	public class TemplateType {
		public final static int CHOICE = 1;
		public final static int SCENE = 2;
		public final static int ESSAY = 3;
		public final static int WRITING = 4;
	}

}
