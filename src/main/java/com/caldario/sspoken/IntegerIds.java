/*
 * Holds two int ids for integer values, 0x7f0a0000 and 0x7f0a0001.
 */
package com.caldario.sspoken;

/**
 * Integer类型
 * 
 */
public final class IntegerIds {
	public static final int book_type = 0x7f0a0000;
	public static final int hearing_menu_item = 0x7f0a0001;
}
