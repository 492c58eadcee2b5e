/*
 * SoundPlayClickListener creates this callback and gives it to the shared player; every event
 * reads url, holder and activity from that listener. A start shows the flashing image and restarts
 * the row's chronometer. A finish stops the chronometer and restores the still image. The
 * remaining events are ignored.
 */
package com.caldario.sspoken.teacher.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.playback.callback.PlaybackListener;
import com.caldario.sspoken.teacher.R;

/**
 * Playback callbacks that drive the sound image animation and chronometer of one item.
 */
class SoundPlayClickCallback implements PlaybackListener {
    /**
     * The only state this callback keeps; every row value is read through this listener when an
     * event arrives.
     */
    final SoundPlayClickListener listener;
    SoundPlayClickCallback(SoundPlayClickListener listener) {
        this.listener=listener;
    }

    @Override
    public void onStarted(Object object) {
        Logger.info("ListenerSimulationActivity", "mp3="
                + object + " mUrl=" + listener.url);
        // The player is shared, so only the start of this item's URL animates this row. The object
        // must be a String.
        if (((String) object).equals(listener.url)) {
            listener.holder.soundImage.setImageResource(R.anim.sound_play_flash);
            // The running animation is kept on the activity, not on this callback.
            listener.activity.playAnimation = (AnimationDrawable) listener.holder.soundImage.getDrawable();
            listener.activity.playAnimation.start();
            // Setting the base to now makes the chronometer count from zero for this playback.
            listener.holder.soundTimer.setBase(SystemClock.elapsedRealtime());
            listener.holder.soundTimer.start();
        }
    }

    @Override
    public void onProgress(Object obj, long currentPosition, long mediaLength) {

    }

    @Override
    public void onFinished(Object object) {
        // Finishing stops the timer and restores the image, without checking which URL finished.
        listener.holder.soundTimer.stop();
        listener.holder.soundImage.setImageResource(R.drawable.sound_play_03);
    }

    @Override
    public void onError(int newState, Object object) {

    }

    @Override
    public void onPrepared(long duration, Object object) {

    }
}
