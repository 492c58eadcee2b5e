/*
 * Shows a list of PopInfo entries in a focusable PopupWindow dropped below an anchor view. The
 * constructor inflates the menu layout, binds a PopMenuAdapter that reads the items field
 * directly, and sets up the window. setItems swaps that shared list and refreshes the adapter, and
 * show sizes and places the window relative to the anchor.
 */
package com.caldario.sspoken.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.bean.PopInfo;

import java.util.List;

/**
 * 弹出菜单
 */
public class PopMenu {

	private LinearLayout layout = null;
	private PopupWindow popupWindow;
	private View contentView;
	private ListView listView;
	private PopMenuAdapter adapter;
	/**
	 * Package-private because PopMenuAdapter reads both fields on every row it builds.
	 */
	List<PopInfo> items;
	Context context;

	public PopMenu(Context context, List<PopInfo> items) {
		this.context = context;
		this.contentView = LayoutInflater.from(context).inflate(
				LayoutResources.popmenu, null);
		this.items = items;
		this.listView = (ListView) contentView.findViewById(IdResources.listView);
		this.adapter = new PopMenuAdapter(this);
		this.listView.setAdapter(adapter);
		this.popupWindow = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A non-null background together with outside-touchable lets a touch outside the window
		// dismiss it.
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.setFocusable(true);   
		this.popupWindow.setOutsideTouchable(true);   
	}

	public void setBackgroundResource(int id) {
		this.popupWindow.setBackgroundDrawable(this.listView.getContext()
				.getResources().getDrawable(id));
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setItems(List<PopInfo> items) {
		// A null list is ignored and the previous items stay shown.
		if (items != null && this.adapter != null) {
			this.items = items;
			adapter.notifyDataSetChanged();
		}
	}

	public void show(View parent) {
		// The window is 5/4 of the anchor's width and shifted left by half the excess to stay
		// centered: a 200 px anchor gives a 250 px window at x offset -25.
		int retW = parent.getWidth() * 5 / 4;
		popupWindow.showAsDropDown(parent, (parent.getWidth() - retW) / 2, -5);
		// More than seven items cap the height at six anchor heights; seven or fewer use
		// MATCH_PARENT.
		popupWindow.update(retW, items.size()>7?parent.getHeight()*6:LayoutParams.MATCH_PARENT);
	}

	public void dismiss() {
		this.popupWindow.dismiss();
	}
}
