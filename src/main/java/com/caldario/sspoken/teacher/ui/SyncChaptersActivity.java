/*
 * Shows the chapter list passed in the chapterList extra, handing chapterName to the adapter along
 * with it, and passes row taps to ChapterItemClickListener.
 */
package com.caldario.sspoken.teacher.ui;

import android.widget.ListView;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.ChapterSyncAdapter;
import com.caldario.sspoken.teacher.bean.ChapterSync;
import com.caldario.sspoken.ui.CWBaseActivity;

import java.util.List;

public class SyncChaptersActivity extends CWBaseActivity {
	private ListView listView;
	private ChapterSyncAdapter adapter;
	List<ChapterSync> chapters;

	@Override
	protected int getLayoutResId() {
		return R.layout.chapter_sync;
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.list_chapter_sync);
	}

	@Override
	protected void initData() {
		listView.setOnItemClickListener(new ChapterItemClickListener(this));
	}

	@Override
	protected void initListeners() {
		setTitleRes(R.string.chapter_select);
		chapters = (List<ChapterSync>) getIntent().getSerializableExtra(
				"chapterList");
		String chapterName = getIntent().getStringExtra("chapterName");
		// A missing extra leaves the list without an adapter, so the screen stays empty instead of
		// failing.
		if (chapters != null) {
			adapter = new ChapterSyncAdapter(this, chapters, chapterName);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void initFinish() {
	}
}
