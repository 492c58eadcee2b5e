/*
 * Applies updates to the sync speak screen by message code: 0 sets a text list adapter, 1 picks
 * the first chapter and shows its name, 2 shows the current chapter's name, and 3 shows the
 * selected word count.
 */
package com.caldario.sspoken.teacher.ui;

import android.os.Handler;
import android.os.Message;

import com.caldario.sspoken.teacher.adapter.TextListAdapter;

class SyncSpeakHandler extends Handler {
    final SyncSpeakActivity activity;

    SyncSpeakHandler(SyncSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                activity.adapter = new TextListAdapter(activity.context, activity.textContents);
                activity.contentList.setAdapter(activity.adapter);
                break;
            case 1:
                // chapters must hold at least one entry, or get(0) throws.
                activity.chapter = activity.chapters.get(0);
                activity.chapterNameView.setText(activity.chapter.getUnitName());
                break;
            case 2:
                activity.chapterNameView.setText(activity.chapter.getUnitName());
                break;
            case 3:
                // obj must be an Integer, as SyncWordCallback sends; 5 puts 5 inside the label,
                // and zero or less empties the view.
                int num = (Integer) msg.obj;
                if (num > 0) {
                    activity.numberWordsView.setText("已选" + msg.obj + "词");
                } else {
                    activity.numberWordsView.setText("");
                }
        }
    }
}
