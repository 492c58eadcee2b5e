/*
 * Row tap handler that toggles selection in syncHearingAdapter at the position captured when the
 * row was bound.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(View v) {
		binder.activity.syncHearingAdapter.toggleSelection(position);
	}

	private final int position;

	ItemClickListener(final HearingItemBinder binder, final int position) {
		this.binder = binder;
		this.position = position;
	}

	final HearingItemBinder binder;
}
