/*
 * Binds a list of City beans to list rows, showing each city's zone text and, above it, a section
 * header holding the city's sort string. The header is shown only on the first row and on rows
 * whose sort string differs from the row before. Rows are recycled through a CityViewHolder kept
 * in the view's tag, so inflation and findViewById run only for fresh views.
 */
package com.caldario.sspoken.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.bean.City;

import java.util.List;

/**
 * The city list is held by reference, so count and rows follow whatever the caller's list holds
 * when the list view next asks.
 */
public class CityAdapter extends BaseAdapter {

	private List<City> cities;
	private LayoutInflater inflater;

	public CityAdapter(Context context, List<City> cities) {
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(LayoutResources.city_item, null);
			holder = new CityViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(IdResources.contactitem_nick);
			holder.catalogText = (TextView) convertView.findViewById(IdResources.contactitem_catalog);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		// A recycled view may carry a visible or hidden header from another position, so both
		// branches below set the visibility every time.
		City city = cities.get(position);
		holder.nameText.setText(city.getZoneStr());
		String catalog = cities.get(position).getStrSort();
		// 分类显示条目的判断，第一个和上一个item所属的首字母是否相同，相同则表明是一类，不再显示
		if (position == 0) {
			holder.catalogText.setVisibility(View.VISIBLE);
			holder.catalogText.setText(catalog);
			holder.catalogText.setTag(catalog);
		} else {
			System.out.println("last  = :"	+ cities.get(position - 1).getStrSort());
			// Example: sort strings A, A, B give a visible header on rows 0 and 2 and a hidden one
			// on row 1.
			if (catalog.equals(cities.get(position - 1).getStrSort())) {
				holder.catalogText.setVisibility(View.GONE);
				holder.catalogText.setTag(catalog);
			} else {
				holder.catalogText.setVisibility(View.VISIBLE);
				holder.catalogText.setText(catalog);
				holder.catalogText.setTag(catalog);

			}
		}
		return convertView;
	}

}
