/*
 * Callback that answers true or false for a single untyped object.
 */
package com.caldario.sspoken.callback;

public interface Predicate {
	boolean test(Object object);
}
