/*
 * Creates a CommandHandler by reflection, calling the named class's public constructor that takes
 * one int (the command id). Any failure is printed and yields null. That covers an unknown class,
 * a missing constructor or a class that is not a CommandHandler.
 */
package com.caldario.net.libs;

import java.lang.reflect.Constructor;

public class CommandFactory {
	public static CommandHandler create(String className, int cmd) {
		CommandHandler ret = null;
		try {
			Class[] argType = new Class[1];
			argType[0] = int.class;
			Constructor constructor = Class.forName(className).getConstructor(argType);
			ret = (CommandHandler) constructor.newInstance(cmd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
