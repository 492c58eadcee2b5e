/*
 * Receives recorder events for ArrangementTragetActivity. When a recording finishes, its filename
 * is stored as the activity's remark and voiceUploaded is set. While recordEnabled is true, volume
 * updates show the microphone views and pick a level image.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.playback.callback.RecorderCallback;
import com.caldario.sspoken.teacher.R;

class ArrangementRecordCallback extends RecorderCallback {
	@Override
	public void onStateChanged(int state) {
	}

	@Override
	public void onResult(String filename, Object tag) {
		activity.handler.sendEmptyMessage(1);

		activity.remark = filename;
		activity.voiceUploaded = true;
	}

	@Override
	public void onVolumeChanged(float volume) {
		if (activity.recordEnabled) {
			// Both views are made visible again on every volume update, not only the first one.
			activity.mikeTimeLayout.setVisibility(View.VISIBLE);
			activity.mikeVolumeView.setVisibility(View.VISIBLE);
			// The int cast applies to volume before the multiply, so the fraction is dropped and
			// integer division picks the level. For example, 57.9 becomes 57, and 57 * 7 / 100 = 3
			// selects image 03. A volume of 100 gives level 7, which falls to default and keeps
			// the previous image.
			int level = (int) volume * 7 / 100;
			switch (Math.abs(level)) {
			case 0:
				activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_00);
				break;
			case 1:
				activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_01);
				break;
			case 2:
				activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_02);
				break;
			case 3:
				activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_03);
				break;
			case 4:
				activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_04);
				break;
			case 5:
				activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_05);
				break;
			case 6:
				activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_06);
				break;
			default:
				break;
			}
		}
	}

	ArrangementRecordCallback(final ArrangementTragetActivity activity) {
		this.activity = activity;
	}

	final ArrangementTragetActivity activity;
}
