/*
 * Plays or stops one answer's audio in ListenerSimulationActivity. Every row shares the activity's
 * soundPlayer and playButton. A second click on the button that is already playing stops it. A
 * click on another row stops the old button and hands the player to the new button through
 * togglePlayback.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.datetime.CommonUtils;
import com.caldario.sspoken.widget.ProgressButton;

public class AnswerPlayClickListener implements View.OnClickListener {
    final ListenerSimulationActivity activity;
    private ProgressButton button;
    private Boolean playFlag;
    private int position;

    public AnswerPlayClickListener(final ListenerSimulationActivity activity,
                                   int position, Boolean playFlag, ProgressButton button) {
        this.activity= activity;
        this.position = position;
        this.button = button;
        this.playFlag = playFlag;
    }

    @Override
    public void onClick(View view) {
        // If answers is null, or the captured position lies past its end, the click does nothing.
        if (activity.answers != null && position < activity.answers.size()) {

            if (activity.soundPlayer != null && (activity.soundPlayer.isPlaying()
                    || activity.soundPlayer.isPaused())) {
                activity.soundPlayer.stop();
                if (activity.playButton != null) {
                    // The same button as the one already playing means it was pressed again, so
                    // playback ends here and no new track starts.
                    if (activity.playButton.equals(button)) {
                        activity.soundPlayer.stop();
                        activity.playButton.stopPlaying();
                        return;
                    } else {
                        activity.playButton.stopPlaying();
                    }
                }
            }

            activity.playButton = button;
            // A file URL of length 0 or 1 counts as missing audio and only brings up an error
            // toast.
            if (activity.answers.get(position).getFileUrl()
                    .length() > 1) {
                activity.listAdapter.setPlayingButton(activity.position, button);
                activity.togglePlayback(button, activity.playButton, playFlag,
                        activity.answers.get(position).getFileUrl(),
                        button);
            } else {
                CommonUtils.showToastById(activity.context,
                        R.string.not_load_sound_error_1);
                activity.soundPlayer.stop();
            }
        }

    }
}
