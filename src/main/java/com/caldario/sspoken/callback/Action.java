/*
 * Callback with no arguments and no result, run by whoever holds it.
 */
package com.caldario.sspoken.callback;

public interface Action {
	
	void run();
}
