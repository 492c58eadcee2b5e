/*
 * Turns Mp3Recorder messages into AudioRecorder callback calls on the thread whose looper was
 * current when the recorder was built. Codes 2 through 8 all become state 2, code 9 passes the
 * bundle's "db" value as a volume, and other codes are ignored.
 */
package com.caldario.sspoken.playback;

import android.os.Handler;
import android.os.Message;

class RecorderHandler extends Handler {

	final AudioRecorder recorder;

	RecorderHandler(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// recorder failures
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			if (recorder.callback != null) {
				recorder.callback.onStateChanged(2);
			}
			break;
		// volume change
		case 9:
			// The double is narrowed to float for onVolumeChanged.
			double db = msg.getData().getDouble("db");
			if (recorder.callback != null) {
				recorder.callback.onVolumeChanged((float) db);
			}
			break;
		}
	}
}
