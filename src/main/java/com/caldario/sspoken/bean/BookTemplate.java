/*
 * Holds a single id that only toString reads, giving for example BookTemplate [id=3].
 */
package com.caldario.sspoken.bean;

/**
 * The book template nested in ListBookTemplate; nothing reads its content.
 */
public class BookTemplate {
	private int id;

	@Override
	public String toString() {
		return "BookTemplate [id=" + id + "]";
	}
}
