/*
 * Receives upload results for an AudioRecorder's recording and writes back into that recorder's
 * outputFile and callback fields. On success it builds the server URL from the key, renames the
 * local file and passes the URL to onResult. On error it bumps the UploadFileInfo's count and
 * calls submitUpload again until maxUploadCount is reached.
 */
package com.caldario.sspoken.playback;

import com.caldario.sspoken.bean.UploadFileInfo;
import com.caldario.sspoken.datetime.CommonUtils;

import java.io.File;

/**
 * Handles upload results for AudioRecorder: renames on success and retries on error.
 */
class RecordingUploadCallback implements com.caldario.fileupload.UploadCallback {

	final AudioRecorder recorder;

	RecordingUploadCallback(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void onSuccess(Object tag, String serverKey, String action) {
		// With no callback set, the URL, the rename and the outputFile update are all skipped.
		if (recorder.callback != null) {
			// The URL is built from serverKey. The recording is renamed following the same
			// "_complete" naming pattern AudioPlayer uses for finished downloads, and outputFile
			// is updated to point to it.
			String host = com.caldario.storage.UrlConfig.getUrlPath(4);
			// A null or empty configured host falls back to a fixed default host.
			String url = (host == null || "".equals(host) ? "http://203.0.113.10:8081" : host)
					+ "/listener_spoken_work/" + serverKey + ".mp3";
			File completeFile = new File(recorder.outputFile.getParent(),
					CommonUtils.toFileName(CommonUtils.toFileName(url) + "_complete"));
			recorder.outputFile.renameTo(completeFile);
			// outputFile is pointed at the new name even if renameTo returned false.
			recorder.outputFile = new File(completeFile.getAbsolutePath());
			recorder.callback.onResult(url, tag);
		}
	}

	@Override
	public void onProgress(long totalSize, long currentSize, Object tag) {
	}

	@Override
	public void onError(int error, Object tag) {
		// The tag is the UploadFileInfo itself, because AudioRecorder sets it as its own tag.
		UploadFileInfo fileInfo = (UploadFileInfo) tag;
		// Resubmits while the count is below maxUploadCount (3), adding one each time. Once the
		// count reaches 3, state 1 is reported.
		if (fileInfo.getUploadCount() < recorder.maxUploadCount) {
			fileInfo.setUploadCount(fileInfo.getUploadCount() + 1);
			recorder.submitUpload(fileInfo);
		} else {
			if (recorder.callback != null) {
				recorder.callback
						.onStateChangedWithTag(1, tag);
			}
		}
	}

}
