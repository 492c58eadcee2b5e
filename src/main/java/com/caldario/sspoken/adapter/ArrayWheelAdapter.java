package com.caldario.sspoken.adapter;

import java.util.List;

public class ArrayWheelAdapter implements WheelAdapter{
	private List<String> items;
	private int maxLength;
	
	public ArrayWheelAdapter(List<String> items, int maxLength) {
		this.items = items;
		// The length is stored as given; WheelView caps item texts at it when it is positive.
		this.maxLength = maxLength;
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
	public int getMaxLength() {
		return maxLength;
	}

}
