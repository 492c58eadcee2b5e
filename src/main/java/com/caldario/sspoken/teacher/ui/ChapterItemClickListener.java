/*
 * Item click listener for SyncChaptersActivity that returns the tapped unit and closes the screen.
 */
package com.caldario.sspoken.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped unit as "chapterSync" with RESULT_OK; SyncSpeakActivity reads it for request
 * code 0.
 */
class ChapterItemClickListener implements AdapterView.OnItemClickListener {
	final SyncChaptersActivity activity;

	ChapterItemClickListener(SyncChaptersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The position indexes activity.chapters directly, so that list must be in the same order
		// as the shown rows.
		intent.putExtra("chapterSync", activity.chapters.get(position));
		activity.setResult(Activity.RESULT_OK, intent);
		// finish hands the result to the calling activity.
		activity.finish();
	}
}
