/*
 * Sound-button handler for error-statistics rows. All rows share one audioManager and one
 * progressButton on the activity. A tap while audio plays stops it, and the row then starts its
 * own question audio unless its button was the one playing, so a second tap on the same button
 * acts as stop. After starting, progressButton points at this row's button so the next tap can
 * tell which row is active.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.ErrorStatisticsHolder;
import com.caldario.sspoken.teacher.bean.ErrorStatistics;
import com.caldario.sspoken.teacher.util.SegmentUtils;

class PlayAudioClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		if (binder.activity.audioManager.isPlaying()) {
			binder.activity.audioManager.stop();
			binder.activity.progressButton.stopPlaying();
			if (!binder.activity.progressButton.equals(holder.soundButton)) {
				final String filename = SegmentUtils.toAudioUrl(statistics.getListQues().getAudio());
				binder.activity.audioManager.setAudioPath(filename);
				holder.soundButton.setPlayer(binder.activity.audioManager);
				holder.soundButton.startPlaying();

				binder.activity.progressButton = holder.soundButton;
			}
		} else {
			final String filename = SegmentUtils.toAudioUrl(statistics.getListQues().getAudio());
			binder.activity.audioManager.setAudioPath(filename);
			holder.soundButton.setPlayer(binder.activity.audioManager);
			holder.soundButton.startPlaying();

			binder.activity.progressButton = holder.soundButton;
		}
	}

	private final ErrorStatisticsHolder holder;

	private final ErrorStatistics statistics;

	PlayAudioClickListener(final ErrorStatisticsBinder binder, final ErrorStatisticsHolder holder,
			final ErrorStatistics statistics) {
		this.binder = binder;
		this.holder = holder;
		this.statistics = statistics;
	}

	final ErrorStatisticsBinder binder;
}
