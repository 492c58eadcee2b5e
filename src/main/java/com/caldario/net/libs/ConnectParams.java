/*
 * Caller settings for one connection, used as the key of ConnectionManager.connections. Without
 * equals or hashCode overrides, lookups match only the same object, never an equal copy.
 */
package com.caldario.net.libs;

import java.util.Map;

@SuppressWarnings("rawtypes")
public class ConnectParams implements Comparable {
	public String host;
	public Map<Integer, Class> handlerClasses;
	public SocketCallback callback;
	public boolean flag;
	public Object tag;

	@Override
	public int compareTo(Object other) {
		return identityCompare((ConnectParams) other);
	}

	public int identityCompare(ConnectParams other) {
		// Returns 0 only for the same instance and -1 for any other.
		return this == other ? 0 : -1;
	}

	/**
	 * Leaves flag as it is.
	 */
	public void clear() {
		host = null;
		handlerClasses = null;
		callback = null;
		tag = null;
	}
}
