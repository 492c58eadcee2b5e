/*
 * Receives the progress and outcome of one AudioPlayer download and writes the result back into
 * the player's shared state. Progress goes to the listener unless playback was stopped. On success
 * the partial file, whose path is the request tag, is renamed to the complete-cache file and
 * played locally, unless the player was stopped or paused in the meantime. On failure the partial
 * file is deleted, and error 4 is reported under the same condition.
 */
package com.caldario.sspoken.playback;

import com.caldario.libs.download.FileUtils;
import com.caldario.libs.download.Logger;
import com.caldario.libs.http.DownloadCallback;
import com.caldario.libs.http.DownloadRequest;

import java.io.File;

class BufferDownloadCallback extends DownloadCallback {

	private final File targetFile;

	private final String url;

	final AudioPlayer player;

	BufferDownloadCallback(AudioPlayer player, String url, File completeFile) {
		this.player = player;
		this.url = url;
		this.targetFile = completeFile;

	}

	@Override
	public void onProgress(long totalSize, long currentSize, Object tag) {
		if (!player.stopped) {
			if (player.listener != null) {
				player.listener.onProgress(url, currentSize, totalSize);
			}
		} else {
			// After a stop, autoStart is set back to true so the next playLocal starts playing
			// instead of only preparing.
			player.autoStart = true;
		}

	}

	@Override
	public void onFailed(int errorType, DownloadRequest request) {
		String saveFilePath = request.getTag().toString();
		FileUtils.deleteFile(saveFilePath);
		player.buffering = false;
		player.autoStart = true;
		Logger.debug("AudioPlayer", "isStop:" + player.stopped + "    isPasue:" + player.paused);
		if (!player.stopped && !player.paused) {
			if (player.listener != null) {
				player.listener.onError(4, player.tag);
			}
		}
		Logger.info("AudioPlayer", "------error:" + saveFilePath + "     errorType:" + errorType);
	}

	@Override
	public void onFinished(DownloadRequest request) {
		player.buffering = false;

		String saveFilePath = request.getTag().toString();
		File tempfile = new File(saveFilePath);
		// Once renamed, AudioPlayer's cache check finds this file and later plays of the URL skip
		// the download.
		tempfile.renameTo(targetFile);
		Logger.debug("AudioPlayer", "url:" + targetFile.getAbsolutePath());
		player.currentFileUrl = "file://" + targetFile.getAbsolutePath();
		player.currentTag = url;
		if (!player.stopped && !player.paused) {
			player.playLocal(player.currentFileUrl, url);
			AudioPlayer.notifyStartFromBuffer(player, url);
		} else {
			player.autoStart = true;
		}
	}

	/**
	 * Runs the same steps as onFinished.
	 */
	@Override
	public void onCompleted(DownloadRequest request) {
		player.buffering = false;

		String saveFilePath = request.getTag().toString();
		File tempfile = new File(saveFilePath);
		tempfile.renameTo(targetFile);
		player.currentFileUrl = "file://" + targetFile.getAbsolutePath();
		player.currentTag = url;
		if (!player.stopped && !player.paused) {
			player.playLocal(player.currentFileUrl, url);
			Logger.info("AudioPlayer", "------completed:" + saveFilePath);
			AudioPlayer.notifyStartFromBuffer(player, url);
		} else {
			player.autoStart = true;
		}

	}

}
