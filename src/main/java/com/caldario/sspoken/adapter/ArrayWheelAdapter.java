package com.caldario.sspoken.adapter;

import java.util.List;

public class ArrayWheelAdapter implements WheelAdapter{
	private List<String> items;
	private int currentIndex;
	
	public ArrayWheelAdapter(List<String> items, int currentIndex) {
		this.items = items;
		// The index is stored as given and is not clamped to the item range.
		this.currentIndex = currentIndex;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public String getItem(int index) {
		// An out-of-range index returns an empty string instead of throwing.
		if (index >= 0 && index < getItemCount()) {
			return items.get(index).toString();
		}

		return "";
	}

	@Override
	public int getCurrentIndex() {
		return currentIndex;
	}

}
