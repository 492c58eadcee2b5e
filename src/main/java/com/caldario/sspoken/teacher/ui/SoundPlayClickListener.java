/*
 * Plays one recording for a simulation row through the activity's shared soundPlayer, first
 * stopping anything that is playing or paused.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;

public class SoundPlayClickListener implements View.OnClickListener {
    final ListenerSimulationActivity activity;

    String url;
    SimulationViewHolder holder;

    public SoundPlayClickListener(ListenerSimulationActivity activity, String mp3Url,
                                  SimulationViewHolder holder) {
        this.activity = activity;
        if (mp3Url.startsWith("http://")) {
            url = mp3Url;
        } else {
            url = "file://" + mp3Url;
        }
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (activity.soundPlayer != null && (activity.soundPlayer.isPlaying()
                || activity.soundPlayer.isPaused())) {
            activity.soundPlayer.stop();
            holder.soundProgressButton.stopPlaying();
            // A click on the row's soundImage while audio is active only stops it; a click on any
            // other view goes on to play.
            if (view.equals(holder.soundImage)) {
                return;
            }
        }
        // A fresh callback wrapping this listener is set before each play.
        activity.soundPlayer.setListener(new SoundPlayClickCallback(this));

        activity.soundPlayer.play(url);
    }


}
