package com.caldario.media.libs.recorder;

import android.media.AudioRecord;
import android.os.Handler;

import java.security.InvalidParameterException;

public class Mp3Recorder {
	AudioRecord recorder;
	Handler handler;
	String filePath;
	int sampleRate;
	volatile boolean recording;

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
	private Thread worker;

	public void start() {
		if (recording) {
			return;
		}
		worker = new RecordWorker(this);
		// Set before the worker starts, so a stop() that comes first ends it.
		recording = true;
		worker.start();
	}

	/**
	 * Returns once the worker has flushed and closed the MP3 file, so the caller may upload it.
	 */
	public void stop() {
		resume();
		boolean wasRecording = recording;
		recording = false;
		if (wasRecording) {
			try {
				worker.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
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
