/*
 * Streams a raw 16 kHz mono 16-bit PCM file from filePath to an AudioTrack on this thread. It can
 * skip leading bytes and cap the number of bytes played. run() reports to the listener in the
 * order onPrepared, onStarted, onFinished, or calls onError with code 5, 2 or 6 and the tag.
 * stopPlayback clears the shared volatile playing flag from another thread; the read loop checks
 * it before each chunk, then still pads, reports onFinished and releases the track.
 */
package com.caldario.sspoken.playback;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.playback.callback.PlaybackListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 播放本地音频
 */
public class PcmPlayer extends Thread {

	private PlaybackListener listener;

	/**
	 * Volatile so that a write from stopPlayback on another thread is seen by the loop in run.
	 */
	private volatile boolean playing;
	/**
	 * Read under this object's monitor; while true, the loop waits before its next read.
	 */
	private boolean paused;
	private String filePath;
	private Object tag;
	/**
	 * Counted down to 0 by the skip loop in run, so its value is gone once playback has started.
	 */
	private long skipBytes;
	// -1为全部播放，否则为剩余可播放的字节数
	private int remainingBytes = -1;

	/**
	 * Returns at once; the loop sees the flag only at its next check, after the chunk being
	 * written.
	 */
	public void stopPlayback() {
		Logger.debug("debug", "stopPlay");
		playing = false;
	}

	@Override
	public void run() {
		playing = true;

		// The buffer size must be computed with the same rate, channel and encoding as the
		// AudioTrack below, because bufSize is both the track buffer and the read chunk.
		int bufSize = AudioTrack.getMinBufferSize(16000, // 采样频率
				AudioFormat.CHANNEL_OUT_MONO, // 单声道
				AudioFormat.ENCODING_PCM_16BIT); // 16位PCM
		// Stream mode: the track plays whatever the loop pushes with write, chunk by chunk.
		AudioTrack player = new AudioTrack(
				AudioManager.STREAM_MUSIC,
				16000, // 播放频率
				AudioFormat.CHANNEL_OUT_MONO, // 单声道
				AudioFormat.ENCODING_PCM_16BIT, bufSize, AudioTrack.MODE_STREAM);

		InputStream is = null;
		try {
			// Single-pass block: a break jumps to finally and skips onFinished.
			do {
				// 判断Audio状态
				if (player.getState() != AudioTrack.STATE_INITIALIZED) {
					if (listener != null) {
						// 5: Audio未初始化
						listener.onError(5, tag);
					}
					// Leaves the single-pass block before onPrepared, so a failed track reports
					// only onError 5.
					break;
				}

				if (listener != null) {
					listener.onPrepared(0, tag);
				}
				// Started before any data is written; in stream mode sound begins as write fills
				// the track buffer.
				player.play();
				byte[] buffer = new byte[bufSize];

				is = new FileInputStream(filePath);
				// 跳过数据
				while (skipBytes > 0) {
					// skip() may skip fewer bytes than asked, so repeat until skipBytes reaches 0.
					skipBytes -= is.skip(skipBytes);
				}

				if (listener != null) {
					listener.onStarted(filePath);
				}

				int ret = 0;
				while (playing && is != null) {
					synchronized (this) {
						if (paused) {
							// wait() releases the monitor; another thread must notify on this
							// object to resume.
							this.wait();
						}
					}

					ret = is.read(buffer);
					// A remainingBytes of 0 means the previous chunk already reached the limit, so
					// nothing more is written.
					if (ret == -1 || remainingBytes == 0)
						break;

					// Trim the last chunk so no more than the limit is written, e.g. ret 4096 with
					// 1000 left writes 1000.
					if (remainingBytes != -1) { // 有校验
						if (ret <= remainingBytes) {
							remainingBytes -= ret;
						} else {
							ret = remainingBytes;
							remainingBytes = 0;
						}
					}
					// In stream mode write blocks until the data is queued, which paces the loop
					// to playback speed.
					player.write(buffer, 0, ret);
				}

				// 200 * 16000 * 2 / 1000 = 6400 bytes, which is 200 ms of 16 kHz 16-bit mono. With
				// remainingBytes at 0 this writes the full 6400 zero bytes.
				if (remainingBytes != -1 && remainingBytes < 200 * 16000 * 2 / 1000) {
					// For example, with 1000 bytes still unused, this writes 6400 - 1000 = 5400
					// zero bytes of silence.
					byte[] preBuf = new byte[200 * 16000 * 2 / 1000 - remainingBytes];
					player.write(preBuf, 0, preBuf.length);
				}

				// Also reached after stopPlayback, so a stopped playback still reports onFinished.
				if (listener != null) {
					listener.onFinished(filePath);
				}
			} while (false);
		} catch (Exception e) {
			// 异常处理，通过Listener回调错误
			e.printStackTrace();
			if (listener != null) {
				// 6: 其他异常
				int cause = 6;
				// Thrown when filePath cannot be opened, so it gets its own code apart from the
				// catch-all 6.
				if (e instanceof FileNotFoundException) {
					// 2: 文件不存在
					cause = 2;
				}
				listener.onError(cause, tag);
			}
		} finally {
			// Runs on every path, so the track is always released, and stopped if it was initialised.
			if (player != null) {
				// AudioTrack.stop throws IllegalStateException on a track that did not initialise,
				// hence the state check.
				if (player.getState() == AudioTrack.STATE_INITIALIZED) {
					player.stop();
				}
				player.release();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
