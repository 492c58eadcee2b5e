/*
 * Builds the list adapter once data is ready: message 0 wraps wordList in a WordAdapter and
 * message 1 wraps segmentList in a SegmentAdapter. Both go on the same list view, replacing
 * whichever adapter was there.
 */
package com.caldario.sspoken.teacher.ui;

import android.os.Handler;
import android.os.Message;

import com.caldario.sspoken.teacher.adapter.SegmentAdapter;
import com.caldario.sspoken.teacher.adapter.WordAdapter;

class SelectWordHandler extends Handler {
    final SelectWordSegmentActivity activity;

    SelectWordHandler(SelectWordSegmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // wordList must already be assigned; WordListCallback sets it before sending
                // message 0.
                activity.wordAdapter = new WordAdapter(activity.context, activity.wordList);
                activity.wordsListView.setAdapter(activity.wordAdapter);
                break;
            case 1:
                activity.segmentAdapter = new SegmentAdapter(activity.context, activity.segmentList);
                activity.wordsListView.setAdapter(activity.segmentAdapter);
                break;
        }
    }
    
}
