/*
 * Invoked through ErrorItemListener each time an error-statistics row is bound. It attaches a new
 * row-click listener and a new sound-button listener, each carrying that row's position and
 * ErrorStatistics, so a reused view never acts on the previous row's data.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.adapter.ErrorItemListener;
import com.caldario.sspoken.teacher.adapter.ErrorStatisticsHolder;
import com.caldario.sspoken.teacher.bean.ErrorStatistics;

class ErrorStatisticsBinder implements ErrorItemListener {
	@Override
	public void onItemBind(ErrorStatisticsHolder holder, ErrorStatistics statistics, int position) {
		holder.container.setOnClickListener(new ErrorItemClickListener(this, position, statistics));
		holder.soundButton.setOnClickListener(new PlayAudioClickListener(this, holder, statistics));
	}

	ErrorStatisticsBinder(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
