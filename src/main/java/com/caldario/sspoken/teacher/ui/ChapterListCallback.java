package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.bean.ChapterSync;

import java.util.List;

/**
 * Handles the chapter list result; mode is passed on to the follow-up chapter and word loads.
 */
class ChapterListCallback extends HttpCallback {
    final SyncSpeakActivity activity;
    private final int mode;
    
    ChapterListCallback(SyncSpeakActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onFailed(int errorType) {
    }

    @Override
    public void onResult(Object objResult, int resultCode, String messageCode) {
        Logger.debug("SyncSpeakActivity", "resultCode=" + resultCode + " msg=" + messageCode
                + " data=" + objResult);
        if (resultCode == 0 && objResult != null) {
            List<ChapterSync> list = (List<ChapterSync>) objResult;
            // An empty list leaves the current chapters untouched. The first chapter's unit
            // becomes position, and both loads use it.
            if (!list.isEmpty()) {
                activity.chapters = (List<ChapterSync>) objResult;
                activity.handler.sendEmptyMessage(1);
                activity.position = list.get(0).getUnitId();
                activity.loadChapters(mode, activity.position);
                activity.loadWords(mode, activity.position);
            }
        }
    }

}
