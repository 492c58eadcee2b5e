/*
 * Posted after a click, it sets the view's text back to its normal color.
 */
package com.caldario.sspoken.widget;

class ColorResetTask implements Runnable {

	final ClickTextViewListener listener;

	ColorResetTask(ClickTextViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.view.setTextColor(listener.view.normalColor);
	}

}
