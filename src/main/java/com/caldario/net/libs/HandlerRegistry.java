/*
 * Maps command ids to handlers. register replaces any handler already under the same id. initAll
 * calls init on each handler and returns the live map itself, which SocketHandler keeps for
 * dispatch.
 */
package com.caldario.net.libs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HandlerRegistry {
	private Map<Integer, CommandHandler> handlers = new HashMap<Integer, CommandHandler>();

	public HandlerRegistry() {
	}

	public void register(int cmd, CommandHandler handler) {
		handlers.put(cmd, handler);
	}

	public Map<Integer, CommandHandler> initAll(SocketHandler socketHandler) {
		Iterator<Integer> it = handlers.keySet().iterator();
		while (it.hasNext()) {
			int cmd = it.next();
			CommandHandler handler = handlers.get(cmd);
			handler.init(socketHandler);
		}
		return handlers;
	}

	public CommandHandler create(int cmd, String handlerClassName) {
		// May return null, as CommandFactory reports failures that way.
		return CommandFactory.create(handlerClassName, cmd);
	}
}
