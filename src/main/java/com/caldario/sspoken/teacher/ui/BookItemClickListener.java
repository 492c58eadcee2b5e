/*
 * Opens a practice screen for the tapped book: popSelected 0 starts SyncSpeakActivity, 1 or 2
 * starts ListenerSpeakActivity with that value as templateType, and in each case the row's
 * BookInfo travels as the bookInfo extra.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.sspoken.teacher.bean.BookInfo;

class BookItemClickListener implements AdapterView.OnItemClickListener {
	final ArrangementWorkFragment fragment;

	BookItemClickListener(ArrangementWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast holds only if the list's adapter returns BookInfo items.
		BookInfo book = (BookInfo) parent.getItemAtPosition(position);
		Intent intent = new Intent();

		if (fragment.popSelected == 0) {
			intent.setClass(fragment.activity, SyncSpeakActivity.class);
		} else if (fragment.popSelected == 1 || fragment.popSelected == 2) {
			intent.setClass(fragment.activity, ListenerSpeakActivity.class);
			intent.putExtra("templateType", fragment.popSelected);
		}
		intent.putExtra("bookInfo", book);

		fragment.startActivityWithBack(intent, -1);
	}
}
