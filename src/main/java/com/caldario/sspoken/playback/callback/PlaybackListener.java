/*
 * Callback interface for playback events; every method passes back the caller's Object tag.
 */
package com.caldario.sspoken.playback.callback;

/**
 * PcmPlayer reports onError with cause 5, 2 or 6.
 */
public interface PlaybackListener {

	public void onPrepared(long duration,Object tag);

	public void onStarted(Object tag);

	/**
	 * Progress is reported as a current and total size, not as time.
	 */
	public void onProgress(Object tag, long currentSize, long totalSize);

	public void onFinished(Object tag);

	public void onError(int cause, Object tag);

}
