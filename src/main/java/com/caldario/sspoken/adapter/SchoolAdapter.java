/*
 * Shows School beans in a list, one row per school with its name in a single text view. setSchools
 * swaps in a whole new list, and calling notifyDataSetChanged makes the list view query the count
 * and rows again. The list is kept by reference, not copied. Rows are recycled through a
 * SchoolViewHolder stored in the view's tag, so a row is inflated only when no view is offered for
 * reuse.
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
import com.caldario.sspoken.bean.School;

import java.util.List;

public class SchoolAdapter extends BaseAdapter {
	private Context context;
	private List<School> schools;
	
	public SchoolAdapter(Context context, List<School> schools) {
		this.context = context;
		this.schools = schools;
	}
	
	/**
	 * Without the notify call, the attached list would keep showing the old rows until something
	 * else made it redraw.
	 */
	public void setSchools(List<School> schools) {
		this.schools = schools;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return schools.size();
	}

	@Override
	public Object getItem(int position) {
		return schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final School school = schools.get(position);
		
		SchoolViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutResources.school_list_item, null);
			holder = new SchoolViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(IdResources.school_name);
			convertView.setTag(holder);
		} else {
			holder = (SchoolViewHolder) convertView.getTag();
		}
		
		holder.nameText.setText(school.getSchoolName());
		
		return convertView;
	}
}
