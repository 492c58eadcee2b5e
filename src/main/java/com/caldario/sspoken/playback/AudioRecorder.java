/*
 * Records audio to an MP3 file through Mp3Recorder and submits the result for upload through
 * FileUploadManager. The recorder posts its status to a RecorderHandler, which turns message codes
 * into RecorderCallback state and volume calls. Stopping uploads the file unless cancelRecording
 * cleared uploadOnStop first; a cancelled recording's file is deleted. Upload results go to a
 * RecordingUploadCallback built with this recorder.
 */
package com.caldario.sspoken.playback;

import android.os.Handler;

import com.caldario.fileupload.FileUploadManager;
import com.caldario.fileupload.UploadTask;
import com.caldario.libs.download.TimeFormatter;
import com.caldario.media.libs.recorder.Mp3Recorder;
import com.caldario.sspoken.bean.UploadFileInfo;
import com.caldario.sspoken.datetime.AudioPaths;
import com.caldario.sspoken.playback.callback.RecorderCallback;

import java.io.File;

public class AudioRecorder {
	private Mp3Recorder recorder;

	private boolean uploadOnStop = true;

	RecorderCallback callback;

	File outputFile;

	int maxUploadCount = 3;


	private Handler handler = new RecorderHandler(this);

	/**
	 * Goes through AudioRecorder(String): default path, 8000 Hz and no callback.
	 */
	public AudioRecorder() {
		this(null);
	}

	/**
	 * 
	 * @param outputFile
	 *            录音文件的路径，若是为null，则生成默认路径
	 */
	public AudioRecorder(String outputFile, int sampleRate, RecorderCallback callback) {
		this.callback = callback;
		if (outputFile == null) {
			// The default name is the audio directory plus the current time in milliseconds,
			// converted by toFileName, with ".mp3" appended.
			outputFile = AudioPaths.getAudioPath() + File.separator
					+ TimeFormatter.toFileName(System.currentTimeMillis() + "") + ".mp3";
		}
		this.outputFile = new File(outputFile);
		recorder = new Mp3Recorder(outputFile, sampleRate, handler);
	}

	/**
	 * 
	 * @param outputFile
	 *            录音文件存放路径，若是为null，则生成默认路径
	 */
	public AudioRecorder(String outputFile) {
		this(outputFile, 8000, null);
	}

	public String getFilePath() {
		return outputFile.getAbsolutePath();
	}

	public void setCallback(RecorderCallback callback) {
		this.callback = callback;
	}

	public void startRecording() {
		// State 0 signals that no directory is available for audio files.
		if (AudioPaths.getAudioPath() == null) {
			// 没有可以存放音频文件的文件目录
			if (callback != null) {
				callback.onStateChanged(0);
			}
		} else {
			File itemsdir = new File(AudioPaths.getAudioPath());
			if (!itemsdir.exists()) {
				// The recorder starts once the directory is created; if it can't be, state 0 is
				// reported.
				boolean ret = itemsdir.mkdir();
				if (!ret) {
					if (callback != null) {
						callback.onStateChanged(0);
					}
				} else if (recorder != null) {
					recorder.start();
				}
			} else if (recorder != null) {
				recorder.start();
			}
		}
	}

	public void stopRecording() {
		if (recorder != null) {
			recorder.stop();

			if (uploadOnStop) {
				finishRecording();
			}
		}
	}

	public void cancelRecording() {
		// Clearing the flag keeps stopRecording from uploading. The flag is never set back, so
		// every later stop on this object also skips the upload.
		uploadOnStop = false;
		stopRecording();
		outputFile.delete();
	}

	public void finishRecording() {
		uploadRecording(null);
	}

	public void uploadRecording(Object tag) {
		// The upload is submitted only once the recorder has stopped recording; while it is still
		// recording, state 2 is reported with the tag instead.
		if (recorder == null || !recorder.isRecording()) {
			final UploadFileInfo fileInfo = new UploadFileInfo(12121,
					88888, outputFile.getAbsolutePath(), new RecordingUploadCallback(this),
					0, 0, "listener_spoken_work");
			// The info is its own tag, so that RecordingUploadCallback.onError can cast the tag back and
			// resubmit it.
			fileInfo.setTag(fileInfo);
			// Without a caller tag, the file's absolute path serves as the upload tag.
			fileInfo.setUploadTag(tag == null ? outputFile.getAbsolutePath() : tag);
			submitUpload(fileInfo);
		} else {
			if (callback != null) {
				callback.onStateChangedWithTag(2, tag);
			}
		}
	}

	void submitUpload(UploadTask uploadTask) {
		FileUploadManager uploadManager = FileUploadManager.getInstance();
		uploadManager.submit(uploadTask);
	}

}
