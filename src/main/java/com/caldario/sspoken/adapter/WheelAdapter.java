package com.caldario.sspoken.adapter;

/**
 * Supplies indexed string items and a current index.
 */
public interface WheelAdapter {
	/**
	 * Valid indexes run from 0 to getItemCount() - 1.
	 */
	int getItemCount();

	String getItem(int index);

	int getCurrentIndex();
}
