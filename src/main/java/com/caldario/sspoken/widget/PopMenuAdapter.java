/*
 * Binds a PopMenu's items to the rows of its ListView. It reads menu.items on every call, so a
 * list swapped in by PopMenu.setItems shows after notifyDataSetChanged. Rows are inflated once and
 * reused through a ViewHolder kept as the view's tag.
 */
package com.caldario.sspoken.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;

final class PopMenuAdapter extends BaseAdapter {

	final PopMenu menu;

	PopMenuAdapter(PopMenu menu) {
		this.menu = menu;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the menu shows nothing instead of failing.
		return menu.items != null ? menu.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return menu.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow row order, not the entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row caches its three child views in the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(menu.context).inflate(
					LayoutResources.popmenu_item1, null);

			holder.checkedImage = (ImageView) convertView
					.findViewById(IdResources.checked_image_pop);
			holder.titleText = (TextView) convertView.findViewById(IdResources.text_pop);
			holder.numberText = (TextView) convertView
					.findViewById(IdResources.number_pop);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleText.setTag("getView");
		holder.titleText.setText(menu.items.get(position).getTitle());

		// Both branches set visibility, because a recycled row would otherwise keep the previous
		// entry's checkmark.
		if (menu.items.get(position).isCheck()) {
			holder.checkedImage.setVisibility(View.VISIBLE);
		} else {
			holder.checkedImage.setVisibility(View.GONE);
		}

		// The count shows only when positive, so 3 shows "3" while 0 or less hides the number
		// view.
		if (menu.items.get(position).getNumber() > 0) {
			holder.numberText.setVisibility(View.VISIBLE);
			holder.numberText.setText(menu.items.get(position)
					.getNumber() + "");
		} else {
			holder.numberText.setVisibility(View.GONE);
		}

		return convertView;
	}

}
