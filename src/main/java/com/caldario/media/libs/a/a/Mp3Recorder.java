package com.caldario.media.libs.a.a;

import android.media.AudioRecord;
import android.os.Handler;

import java.security.InvalidParameterException;

public class Mp3Recorder {
	AudioRecord recorder;
	Handler handler;
	String filePath;
	int sampleRate;
	boolean recording;

	public Mp3Recorder(String strFilepath, int nSampleRate, Handler nHandler) {
		recording = false;

		if (nSampleRate <= 0) {
			throw new InvalidParameterException("Invalid sample rate specified.");
		}

		this.filePath = strFilepath;
		this.sampleRate = nSampleRate;
		this.handler = nHandler;
	}

	boolean paused = false;
	Object pauseLock = new Object();

	public void start2() {
		if (recording) {
			return;
		}
		new RecordWorker(this).start();
	}

	public void stop() {
		resume();
		recording = false;
	}

	public boolean isRecording() {
		return recording;
	}

	public void resume() {
		synchronized (pauseLock) {
			if (!paused)
				return;

			paused = false;
			pauseLock.notify();
		}
	}
}
