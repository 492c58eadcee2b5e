/*
 * Holds the two text views of a city row so CityAdapter can refill a recycled view without looking
 * them up again.
 */
package com.caldario.sspoken.adapter;

import android.widget.TextView;

class CityViewHolder {

	final CityAdapter adapter;
	TextView nameText;
	TextView catalogText;

	CityViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
}
