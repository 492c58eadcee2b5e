/*
 * An AdapterView item-click handler with an empty body, so registering it makes taps on list items
 * do nothing.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
	EmptyItemClickListener(LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	final LookSyncSpeakActivity activity;
}
