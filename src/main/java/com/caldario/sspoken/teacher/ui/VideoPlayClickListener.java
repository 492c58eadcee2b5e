/*
 * Toggles playback of a row's recorded file through the activity's shared audioManager and the
 * row's soundProgressButton. While the player is playing or paused, a click stops it. When the
 * player is idle, SegmentUtils turns a non-empty file name into a URL and plays it, and the button
 * is given the player and started.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;
import com.caldario.sspoken.teacher.bean.StudentWorkDetail;
import com.caldario.sspoken.teacher.util.SegmentUtils;

class VideoPlayClickListener implements View.OnClickListener {
    final HomeworkItemBinder owner;

    private final RepeatViewHolder holder;
    private final StudentWorkDetail workDetail;

    VideoPlayClickListener(
            HomeworkItemBinder owner, RepeatViewHolder holder, StudentWorkDetail workDetail) {
        this.owner = owner;
        this.holder = holder;
        this.workDetail = workDetail;
    }

    @Override
    public void onClick(View view) {
        if (owner.activity.audioManager != null
                && (owner.activity.audioManager.isPlaying()
                || owner.activity.audioManager.isPaused())) {
            // If the click came from some other view, playback is stopped and the click is
            // dispatched again on that view, so its listener runs after the stop.
            if (holder.soundProgressButton.equals(view)) {
                owner.activity.audioManager.stop();
                holder.soundProgressButton.stopPlaying();
            } else {
                owner.activity.audioManager.stop();
                holder.soundProgressButton.stopPlaying();
                view.performClick();
            }
        } else {
            String file = workDetail.getVideoFile();
            // A null or empty file name shows a media error toast and plays nothing.
            if (file != null && file.length() > 0) {
                owner.activity.audioManager.play(SegmentUtils.toAudioUrl(file));
                holder.soundProgressButton.setPlayer(owner.activity.audioManager);
                holder.soundProgressButton.startPlaying();
            } else {
                SegmentUtils.showToastById(owner.activity.context,
                        R.string.toast_error_media);
            }
        }
    }
}
