/*
 * Runnable that calls updateState on its ProgressButton each time it runs.
 */
package com.caldario.sspoken.widget;

class ProgressButtonUpdater implements Runnable {

	final ProgressButton button;

	ProgressButtonUpdater(ProgressButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		button.updateState();
	}
}
