/*
 * Receives the word list for the selection screen. On code 0 with a non-null list it stores the
 * words and sends message 0, so the handler builds the WordAdapter on its own thread.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.bean.Word;

import java.util.List;

class WordListCallback extends HttpCallback {

    final SelectWordSegmentActivity activity;

    WordListCallback(SelectWordSegmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A failure leaves the screen without a word adapter.
     */
    @Override
    public void onFailed(int progress) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result, int resultCode, String msg) {
        Logger.debug("SelectWordSegmentActivity", "resultCode=" + resultCode + " msg=" + msg
                + " data=" + result);

        if (resultCode == 0) {
            if (result != null) {
                activity.wordList = (List<Word>) result;
                activity.handler.sendEmptyMessage(0);
            }
        }
    }
}
