/*
 * Receives a recorder's events: the result URL with its tag, a state code with or without a tag,
 * and volume changes as a float.
 */
package com.caldario.sspoken.playback.callback;

/**
 * Only onResult and onVolumeChanged must be implemented; the state callbacks default to no-ops.
 */
public abstract class RecorderCallback {

	public abstract void onResult(String url, Object tag);

	public void onStateChanged(int currentState) {
	}

	public void onStateChangedWithTag(int currentState, Object tag) {
	}

	public abstract void onVolumeChanged(float volumedb);

}
