/*
 * Advances AudioPlayer's queue whenever MediaPlayer finishes a track. In queue mode it plays the
 * next item, or after the last item it clears the queue and reports onFinished. A single track
 * reports onFinished at once.
 */
package com.caldario.sspoken.playback;

import android.media.MediaPlayer;

import com.caldario.libs.download.Logger;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioPlayer player;

	PlaybackCompletionListener(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.info("AudioPlayer", "play finish islooping=" + player.looping + " currentListItme="
				+ player.queueIndex + " size=" + player.playQueue.size());
		if (player.looping) {
			// Example: with three queued items, index 2 gives 2 + 1 == 3, so the queue ends
			// instead of advancing.
			if (player.queueIndex + 1 == player.playQueue.size()) {
				player.looping = false;
				player.queueIndex = 0;
				player.playQueue.clear();
				if (player.listener != null) {
					player.listener.onFinished(player.tag);
				}
			} else {
				player.playNext();
			}
		} else {
			if (player.listener != null) {
				player.listener.onFinished(player.tag);
			}
		}
	}

}
