/*
 * Fieldless list row that carries only BaseListItem's single BaseWork slot.
 */
package com.caldario.sspoken.bean;

public class ListItemEmpty extends BaseListItem {
	private static final long serialVersionUID = 1L;
}
