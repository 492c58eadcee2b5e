/*
 * Recorder callback for one row's voice comment. While hasRecordedSound is true, it animates the
 * mike level. When the recorder yields a result, it marks the comment as voice and submits it for
 * the holder it was built with.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.playback.callback.RecorderCallback;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.SimulationViewHolder;

class VoiceUploadCallback extends RecorderCallback {
    final ListenerSimulationActivity activity;
    private final SimulationViewHolder       holder;

    VoiceUploadCallback(ListenerSimulationActivity activity, SimulationViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onVolumeChanged(float i) {

        if (activity.hasRecordedSound) {
            // map the volume onto the seven mike images
            int level = Math.abs((int) i * 7 / 100);
            switch (level) {
                case 0:
                    activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_00);
                    break;
                case 1:
                    activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_01);
                    break;
                case 2:
                    activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_02);
                    break;
                case 3:
                    activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_03);
                    break;
                case 4:
                    activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_04);
                    break;
                case 5:
                    activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_05);
                    break;
                case 6:
                    activity.mikeVolumeView.setImageResource(R.drawable.mike_volume_06);
                    break;
            }
        }
    }

    @Override
    public void onResult(String result, Object tag) {

        Logger.debug("ListenerSimulationActivity", "url=" + result);

        // 1: voice comment
        activity.recordType = 1;
        // The result string is stored as the comment content, for CommentResultCallback to copy
        // into the report.
        activity.comment = result;

        activity.submitHearingComment(holder);
    }

    @Override
    public void onStateChangedWithTag(int type, Object tag) {
        super.onStateChangedWithTag(type, tag);
        Logger.debug("ListenerSimulationActivity", "errType=" + type + " tag=" + tag);
        // Any state change clears the row's loading indicator and enables the text-comment switch
        // again.
        holder.loadingProgress.setVisibility(View.GONE);
        holder.commentWordView.setEnabled(true);
    }
}
