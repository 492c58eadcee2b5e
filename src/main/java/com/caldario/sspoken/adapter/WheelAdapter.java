package com.caldario.sspoken.adapter;

/**
 * Supplies indexed string items and the length their texts are cut to.
 */
public interface WheelAdapter {
	/**
	 * Valid indexes run from 0 to getItemCount() - 1.
	 */
	int getItemCount();

	String getItem(int index);

	int getMaxLength();
}
