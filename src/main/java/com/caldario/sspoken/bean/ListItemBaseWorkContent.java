/*
 * List row bean for one piece of assigned work. It extends BaseListItem, so it also carries a
 * BaseWork. It adds display text (class name, description, unit title), publish and completion
 * counts, a work type, a count-or-minutes value, a row index, completion and last-row flags, a
 * contest flag and a status, all through plain accessors with no checks between them.
 */
package com.caldario.sspoken.bean;

public class ListItemBaseWorkContent extends BaseListItem{
	private static final long serialVersionUID = 1L;
	
	private int id;
	
	private String className;
	
	private String descript;
	
	private int publishCount;
	
	/**
	 * Nothing here keeps completeCount at or below publishCount.
	 */
	private int completeCount;
	
	private String unitTitle;

	private int workType;

	private double countOrMinutes;

	/**
	 * The accessors are isComplete and setComplete, so JavaBeans introspection names this property
	 * "complete"; isLast below works the same way and is exposed as "last".
	 */
	private boolean isComplete;
	
	private int index;
	
	private boolean isLast;
	
	/**是否为竞赛作业**/
	private int ispatch;

	private int status;
	
	
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getPublishCount() {
		return publishCount;
	}

	public void setPublishCount(int publishCount) {
		this.publishCount = publishCount;
	}

	public int getCompleteCount() {
		return completeCount;
	}

	public void setCompleteCount(int completeCount) {
		this.completeCount = completeCount;
	}

	public String getUnitTitle() {
		return unitTitle;
	}

	public void setUnitTitle(String unitTitle) {
		this.unitTitle = unitTitle;
	}

	public int getWorkType() {
		return workType;
	}

	public void setWorkType(int workType) {
		this.workType = workType;
	}

	public double getCountOrMinutes() {
		return countOrMinutes;
	}

	public void setCountOrMinutes(double countOrMinutes) {
		this.countOrMinutes = countOrMinutes;
	}

	public boolean isComplete() {
		return isComplete;
	}

	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isLast() {
		return isLast;
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIspatch() {
		return ispatch;
	}

	public void setIspatch(int ispatch) {
		this.ispatch = ispatch;
	}
}
