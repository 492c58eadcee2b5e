/*
 * Playback listener for the recorded voice note. On start it replaces the play icon with the
 * sound_play_flash animation and runs it; on finish it sets the still sound_play_03 image. Errors,
 * progress and preparation events are ignored.
 */
package com.caldario.sspoken.teacher.ui;

import android.graphics.drawable.AnimationDrawable;

import com.caldario.sspoken.playback.callback.PlaybackListener;
import com.caldario.sspoken.teacher.R;

class PlaybackCallback implements PlaybackListener {
    final RecordClickListener parent;

    PlaybackCallback(RecordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int errorCode, Object tag) {
    }

    @Override
    public void onProgress(Object tag, long completedSize, long totalSize) {
    }

    @Override
    public void onStarted(Object tag) {
        parent.activity.voicePlayView.setImageResource(R.anim.sound_play_flash);
        // The resource must inflate to an AnimationDrawable for this cast to succeed. The drawable
        // is kept in volumeAnimation, and onFinished swaps the image without stopping it.
        parent.activity.volumeAnimation = (AnimationDrawable)
                parent.activity.voicePlayView.getDrawable();
        parent.activity.volumeAnimation.start();
    }

    @Override
    public void onPrepared(long time, Object tag) {
    }

    @Override
    public void onFinished(Object tag) {
        parent.activity.voicePlayView.setImageResource(R.drawable.sound_play_03);
    }
}
