/*
 * LookSyncSoundClickListener builds a new instance for each click and installs it on the
 * activity's audioManager. It reads url, holder and activity through that click listener and keeps
 * no state of its own. A start animates the row's sound image and restarts its chronometer; a
 * finish stops both. Errors, progress and preparing are ignored.
 */
package com.caldario.sspoken.teacher.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.playback.callback.PlaybackListener;
import com.caldario.sspoken.teacher.R;

/**
 * Playback listener bound to one row's click. It starts the row's animation and timer only when
 * the started source equals that row's url.
 */
class LookSyncSoundCallback implements PlaybackListener {
	final LookSyncSoundClickListener click;

	LookSyncSoundCallback(LookSyncSoundClickListener click) {
		this.click = click;
	}

	@Override
	public void onError(int errcode, Object data) {

	}

	@Override
	public void onFinished(Object data) {
		// When playback ends, the timer stops and the icon returns to the static frame.
		click.holder.soundTimer.stop();
		// No url is compared here, so any finished source resets this row.
		click.holder.soundImage.setImageResource(R.drawable.sound_play_03);
	}

	@Override
	public void onProgress(Object data, long currentPosition, long totalLength) {

	}

	@Override
	public void onStarted(Object data) {
		Logger.debug("LookSyncSpeakActivity", "mp3=" + data + " mUrl=" + click.url);
		// The player is shared by all rows, so another row's audio may start. data must be a
		// String, and only an exact match with this row's url animates it.
		if (((String) data).equals(click.url)) {
			click.holder.soundImage.setImageResource(R.anim.sound_play_flash);
			// The row's animation is stored on the activity, replacing any earlier one.
			click.activity.volumeAnimation = ((AnimationDrawable) click.holder.soundImage.getDrawable());
			click.activity.volumeAnimation.start();

			// Setting the base to now makes the chronometer count from zero for this playback.
			click.holder.soundTimer.setBase(SystemClock.elapsedRealtime());
			click.holder.soundTimer.start();
		}
	}

	@Override
	public void onPrepared(long totalLength, Object data) {

	}
}
