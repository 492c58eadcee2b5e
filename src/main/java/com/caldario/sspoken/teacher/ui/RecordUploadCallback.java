/*
 * Recorder callback tied to one hearing row. When a recording finishes, its filename becomes the
 * activity's comment and is uploaded for that row. While keepRecording is true, volume updates set
 * the shared volumeImage. A state change restores the row's spinner and comment button.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.playback.callback.RecorderCallback;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;

class RecordUploadCallback extends RecorderCallback {
	@Override
	public void onResult(String filename, Object tag) {
		Logger.info("LookSyncSpeakActivity", "url=" + filename);

		// These fields are read again by LookSyncCommentCallback to redraw the row, so they are set
		// before the upload starts.
		activity.recordType = 1;
		activity.comment = filename;
		activity.uploadHearing(holder);
	}

	@Override
	public void onVolumeChanged(float volume) {
		if (activity.keepRecording) {
			// This uses the same scaling as ArrangementRecordCallback: the int cast applies before
			// the multiply. For example, 42.6 becomes 42, and 42 * 7 / 100 = 2 selects image 02. A
			// volume of 100 gives level 7 and leaves the image unchanged.
			int level = (int) volume * 7 / 100;
			switch (Math.abs(level)) {
			case 0:
				activity.volumeImage.setImageResource(R.drawable.mike_volume_00);
				break;
			case 1:
				activity.volumeImage.setImageResource(R.drawable.mike_volume_01);
				break;
			case 2:
				activity.volumeImage.setImageResource(R.drawable.mike_volume_02);
				break;
			case 3:
				activity.volumeImage.setImageResource(R.drawable.mike_volume_03);
				break;
			case 4:
				activity.volumeImage.setImageResource(R.drawable.mike_volume_04);
				break;
			case 5:
				activity.volumeImage.setImageResource(R.drawable.mike_volume_05);
				break;
			case 6:
				activity.volumeImage.setImageResource(R.drawable.mike_volume_06);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onStateChangedWithTag(int errorType, Object tag) {
		super.onStateChangedWithTag(errorType, tag);
		Logger.info("LookSyncSpeakActivity", "errType=" + errorType + " tag=" + tag);

		// This runs for every errorType, so the row becomes usable again however recording ended.
		holder.loadingProgress.setVisibility(View.GONE);
		holder.commentWordView.setEnabled(true);
	}

	final LookSyncSpeakActivity activity;

	private final RepeatViewHolder holder;

	RecordUploadCallback(final LookSyncSpeakActivity activity, final RepeatViewHolder holder) {
		this.activity = activity;
		this.holder = holder;
	}
}
