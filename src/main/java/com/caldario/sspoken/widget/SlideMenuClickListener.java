/*
 * Click listener fixed to one index that moves its SlideMenu to that item.
 */
package com.caldario.sspoken.widget;

import android.view.View;

class SlideMenuClickListener implements View.OnClickListener {
	
	private final int index;
	final SlideMenu menu;
	
	SlideMenuClickListener(SlideMenu menu,int index) {
		this.menu = menu;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		menu.moveToItem(index);
	}
}
