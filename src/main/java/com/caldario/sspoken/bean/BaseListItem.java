/*
 * Abstract serializable base for list rows; each row holds one BaseWork, read through getWork and
 * set through setWork.
 */
package com.caldario.sspoken.bean;

import java.io.Serializable;

public abstract class BaseListItem implements Serializable{
	private static final long serialVersionUID = 1L;

	private BaseWork baseWork;

	public BaseWork getWork() {
		return baseWork;
	}

	public void setWork(BaseWork work) {
		baseWork = work;
	}
}
