/*
 * Maps a tapped row to the activity's cities list by position and hands that City to returnCity.
 */
package com.caldario.sspoken.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.sspoken.bean.City;

class CitySelectItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelectActivity activity;

	CitySelectItemClickListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		City city = activity.cities.get(position);
        activity.returnCity(city);
	}

}
