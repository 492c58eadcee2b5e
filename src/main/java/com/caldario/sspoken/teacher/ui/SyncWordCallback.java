/*
 * Receives the word list for the sync speak screen. On code 0 with a non-null list it stores the
 * words, checks them all and posts message 3 with the checked count, so the handler shows it.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.bean.Word;
import com.caldario.sspoken.teacher.util.SegmentUtils;

import java.util.List;

class SyncWordCallback extends HttpCallback {
    
    final SyncSpeakActivity activity;
    SyncWordCallback(SyncSpeakActivity activity) {
        this.activity = activity;
    }

    /**
     * A failure leaves wordList and the count label as they were.
     */
    @Override
    public void onFailed(int progress) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result, int resultCode, String msg) {
        Logger.debug("SyncSpeakActivity", "resultCode=" + resultCode + " msg=" + msg + " data="
                + result);

        if (resultCode == 0) {
            if (result != null) {
                activity.wordList = (List<Word>) result;
                SegmentUtils.setAllWordsChecked(activity.wordList, true);
                activity.handler.obtainMessage(3, SegmentUtils.countCheckedWords(activity.wordList)).sendToTarget();
            }
        }
    }
}
