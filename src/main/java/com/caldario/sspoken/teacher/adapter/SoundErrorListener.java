/*
 * Playback listener for SimulationReportAdapter that turns error codes into toast messages on the
 * adapter's activity; the finished, prepared, progress and started callbacks do nothing.
 */
package com.caldario.sspoken.teacher.adapter;

import com.caldario.sspoken.datetime.CommonUtils;
import com.caldario.sspoken.playback.callback.PlaybackListener;
import com.caldario.sspoken.teacher.R;

 class SoundErrorListener implements PlaybackListener {
	 final SimulationReportAdapter adapter;
		SoundErrorListener(SimulationReportAdapter reportAdapter) {
			this.adapter = reportAdapter;
		}
		@Override
		public void onError(int errorCode, Object source) {
			System.out.println("errorCode =" + errorCode + "mp3 :" + source);
			int messageId = 0;
			// Codes 0 and 2 to 6 each pick their own string; any other code, 1 included, leaves
			// messageId at 0, which is still passed to showToastById.
			switch (errorCode) {
				case 0:
					messageId = R.string.not_load_sound_error_1;
					break;
				case 2:
					messageId = R.string.not_load_sound_error_2;
					break;
				case 3:
					messageId = R.string.not_load_sound_error_3;
					break;
				case 4:
					messageId = R.string.not_load_sound_error_4;
					break;
				case 5:
					messageId = R.string.not_load_sound_error_5;
					break;
				case 6:
					messageId = R.string.not_load_sound_error_6;
					break;
				default:
					break;
			}

			CommonUtils.showToastById(this.adapter.activity, messageId);
		}

		@Override
		public void onFinished(Object source) {
			
		}

		@Override
		public void onPrepared(long duration, Object source) {
			
		}

		@Override
		public void onProgress(Object source, long current,
				long total) {
			
		}

		@Override
		public void onStarted(Object source) {
			
		}
	}
