/*
 * Playback listener that reacts only to errors. It maps the error type to a string resource and
 * shows it as a toast, and ignores start, progress, prepare and finish events.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.datetime.CommonUtils;
import com.caldario.sspoken.playback.callback.PlaybackListener;
import com.caldario.sspoken.teacher.R;

class SoundPlayCallback implements PlaybackListener {

    final ListenerSimulationActivity activity;

    SoundPlayCallback(ListenerSimulationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted(Object tag) {
    }

    @Override
    public void onFinished(Object tag) {
    }

    @Override
    public void onProgress(Object tag, long position, long duration) {
    }

    @Override
    public void onPrepared(long duration, Object tag) {
    }

    @Override
    public void onError(int type, Object tag) {
        System.out.println("errorCode =" + type + "mp3 :" + tag);
        int messageId = 0;
        // Types 0 and 2 through 6 each pick their own message. Type 1 and any other value keep
        // messageId at 0 when the toast is requested.
        switch (type) {
            case 0:
                messageId = R.string.not_load_sound_error_1;
                break;
            case 2:
                messageId = R.string.not_load_sound_error_2;
                break;
            case 3:
                messageId = R.string.not_load_sound_error_3;
                break;
            case 4:
                messageId = R.string.not_load_sound_error_4;
                break;
            case 5:
                messageId = R.string.not_load_sound_error_5;
                break;
            case 6:
                messageId = R.string.not_load_sound_error_6;
                break;

        }
        CommonUtils.showToastById(activity.context, messageId);
    }
}
