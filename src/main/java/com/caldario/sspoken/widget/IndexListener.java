/*
 * Callback through which a new index is reported to an implementer.
 */
package com.caldario.sspoken.widget;

public interface IndexListener {
	public void onIndexChanged(int index);
}
