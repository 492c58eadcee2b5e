package com.caldario.sspoken.playback.callback;

/**
 * PcmPlayer reports onError with cause 5, 2 or 6.
 */
public interface PlaybackListener {

	public void onPrepared(long limit,Object object);

	public void onStarted(Object tag);

	public void onProgress(Object tag, long position, long mills);

	public void onFinished(Object tag);

	public void onError(int cause, Object tag);

}
