/*
 * Callback that receives a piece of selected text as a string.
 */
package com.caldario.sspoken.widget;

public interface TextSelectionListener {
	void onTextSelected(String text);
}
