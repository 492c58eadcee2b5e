package com.caldario.sspoken.playback;

import android.media.MediaPlayer;

import com.caldario.libs.download.Logger;
import com.caldario.libs.download.TimeFormatter;
import com.caldario.libs.http.DownloadManager;
import com.caldario.sspoken.datetime.AudioPaths;
import com.caldario.sspoken.playback.callback.PlaybackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayer {

	private static AudioPlayer instance;
	private boolean interrupted;
	boolean paused;
	boolean stopped;
	boolean buffering;
	boolean looping;
	private boolean prepared;
	/**
	 * When false, the next playLocal only prepares without starting and then sets it back to true,
	 * so exactly one start is skipped.
	 */
	boolean autoStart;
	private PcmPlayer pcmPlayer;

	Object tag;
	List<String> playQueue = new ArrayList<String>();
	String currentFileUrl;
	Object currentTag;
	private MediaPlayer mediaPlayer;
	/**
	 * Index into playQueue of the item now playing.
	 */
	int queueIndex = 0;
	PlaybackListener listener;

	private String cacheDir;

	public AudioPlayer() {
		looping = false;
		autoStart = true;
		cacheDir = AudioPaths.getAudioPath();
		mediaPlayer = new MediaPlayer();
		setupListeners();
	}

	/**
	 * Built on first call; release() clears it, so a later call creates a fresh player and
	 * MediaPlayer.
	 */
	public static AudioPlayer getInstance() {
		if (instance == null) {
			instance = new AudioPlayer();
		}
		return instance;
	}

	private void setupListeners() {
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
	}

	public AudioPlayer setListener(PlaybackListener listener) {
		this.listener = listener;
		return this;
	}

	public boolean isPlaying() {
		Logger.debug("AudioPlayer", "----------isPlaying");
		if (stopped || mediaPlayer == null) {
			return false;
		}
		return mediaPlayer.isPlaying();
	}

	public boolean isBuffering() {
		if (mediaPlayer == null) {
			return false;
		}
		return buffering;
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Plays the audio at this path (http:// or file://); the ProgressButton the caller attaches
	 * then follows the player.
	 */
	public AudioPlayer setAudioPath(String audioPath) {
		return play(audioPath);
	}

	/**
	 * Clears the queue and flags. onFinished is reported only if audio was actually playing;
	 * otherwise pcmPlayer is used.
	 */
	public AudioPlayer stop() {
		looping = false;
		queueIndex = 0;
		playQueue.clear();
		stopped = true;
		buffering = false;
		Logger.debug("AudioPlayer", "-----------stop");
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			if (listener != null) {
				listener.onFinished(tag);
			}
		} else {
			if (pcmPlayer != null) {
				pcmPlayer.stopPlayback();
			}
		}
		return this;
	}

	public AudioPlayer release() {
		Logger.debug("AudioPlayer", "-----------release");
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// This object keeps its released MediaPlayer; only the shared reference is dropped.
			instance = null;
		}
		return this;
	}

	final AudioPlayer playLocal(String fileUrl, final Object tag) {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}

			if (pcmPlayer != null) {
				pcmPlayer.stopPlayback();
			}

			mediaPlayer.reset();
			try {
				Logger.info("AudioPlayer", "local:" + fileUrl);
				File file = new File(fileUrl.substring(7));
				FileInputStream is = new FileInputStream(file);
				mediaPlayer.setDataSource(is.getFD());
				mediaPlayer.prepare();
				if (autoStart) {
					mediaPlayer.start();
				} else {
					autoStart = true;
				}
				prepared = true;
				if (listener != null) {
					listener.onPrepared(mediaPlayer.getDuration(), tag);
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (listener != null) {
					// Error 5 is reported for any IOException while opening or preparing the file.
					listener.onError(5, tag);
				}
			}
		}

		return this;
	}

	/**
	 * Static bridge so BufferDownloadCallback can fire the private notifyStart once a download has
	 * been played.
	 */
	static void notifyStartFromBuffer(AudioPlayer audioPlayer, Object currentTag) {
		audioPlayer.notifyStart(currentTag);
	}

	private void notifyStart(Object tag) {
		if (listener != null) {
			listener.onStarted(tag);
		}
	}

	private AudioPlayer playRemote(String url) {
		String uriFileName = TimeFormatter.toFileName(url);
		// The download is written under the plain name and renamed to this one only when it
		// finishes, so the file's existence means the whole file is cached.
		File completeFile = new File(cacheDir, TimeFormatter.toFileName(uriFileName + "_complete")); // 判断是否已缓存

		if (completeFile.exists()) {
			// On a cache hit the URL serves as tag both for the start report and for playLocal.
			notifyStart(url);
			playLocal("file://" + completeFile.getAbsolutePath(), url);
		} else {
			String filePath = new File(cacheDir, uriFileName).getAbsolutePath();
			DownloadManager downloadManager = DownloadManager.getInstance();

			buffering = true;
			Logger.debug("AudioPlayer", "isBuffering");
			// BufferDownloadCallback reads request.getTag() as the path of this partial file when
			// it renames or deletes it.
			downloadManager.enqueue(url, null, filePath, new BufferDownloadCallback(this, url, completeFile), filePath, 1);
		}
		return this;
	}

	public AudioPlayer play(String playUrl) {
		playWithTag(playUrl, playUrl);
		return this;
	}

	public AudioPlayer playWithTag(final String playUrl, final Object tag) {
		Logger.info("AudioPlayer", "mp3=" + playUrl);
		// Flags left by an earlier stop or pause are cleared first so download callbacks for this
		// request don't suppress playback.
		stopped = false;
		interrupted = false;
		paused = false;
		prepared = false;

		if (playUrl == null || "".equals(playUrl)) {
			if (listener != null) {
				listener.onError(0, playUrl);
			}
			return this;
		}
		this.tag = tag;
		if (playUrl.startsWith("http://")) {
			playRemote(playUrl);

		} else if (playUrl.startsWith("file://")) {
			notifyStart(tag);
			playLocal(playUrl, tag);

		} else {
			if (listener != null) {
				listener.onError(3, playUrl);
			}

		}
		return this;
	}

	/**
	 * Every item not yet cached is enqueued up front with no callback, so later items can download
	 * while the first plays. The first item is then played through playWithTag, and looping=true
	 * lets PlaybackCompletionListener advance through the rest.
	 */
	public AudioPlayer playQueue(String[] playList) {
		if (playList == null || playList.length == 0) {
			if (listener != null) {
				listener.onError(0, playList);
			}
			return this;
		}

		int count = playList.length;
		playQueue.clear();
		queueIndex = 0;

		DownloadManager downloadManager = DownloadManager.getInstance();
		for (int i = 0; i < count; i++) {
			playQueue.add(playList[i]);
			bufferAudio(playList[i], downloadManager);
		}

		looping = true;
		String tag = playList[queueIndex];
		playWithTag(tag, tag);

		return this;
	}

	private void bufferAudio(final String playUrl, DownloadManager downloadManager) {
		String uriFileName = TimeFormatter.toFileName(playUrl);
		File completeFile = new File(cacheDir, TimeFormatter.toFileName(uriFileName + "_complete")); // 判断是否已缓存

		if (!completeFile.exists()) {
			String filePath = new File(cacheDir, uriFileName).getAbsolutePath();
			buffering = true;
			Logger.debug("AudioPlayer", "isBuffering");
			downloadManager.enqueue(playUrl, null, filePath, null, filePath, 1);
		}
	}

	/**
	 * Past the last index this does nothing; PlaybackCompletionListener ends the queue before
	 * reaching that point.
	 */
	final void playNext() {
		if (playQueue == null || playQueue.isEmpty()) {
			return;
		}
		queueIndex++;
		if (queueIndex < playQueue.size()) {
			String url = playQueue.get(queueIndex);
			playWithTag(url, url);
		}
	}

	public long getCurrentPosition() {
		return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
	}

	public long getDuration() {
		return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
	}

}
