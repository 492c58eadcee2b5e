/*
 * Runnable that asks its ProgressButton to update its state when run.
 */
package com.caldario.sspoken.widget;

class ProgressButtonRefresher implements Runnable {

	final ProgressButton button;

	ProgressButtonRefresher(ProgressButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		button.updateState();
	}
}
