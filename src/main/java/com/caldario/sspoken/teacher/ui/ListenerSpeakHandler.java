/*
 * When a message with what equal to 0 arrives, builds and shows the chapter list. A new
 * BookPagerExpandableAdapter over the current pageGroups replaces any earlier adapter, and the
 * first group is opened. Other message codes are ignored. Because it uses the no-argument Handler
 * constructor, it runs on the looper of the thread that created it.
 */
package com.caldario.sspoken.teacher.ui;

import android.os.Handler;
import android.os.Message;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.adapter.BookPagerExpandableAdapter;

class ListenerSpeakHandler extends Handler {
    final ListenerSpeakActivity activity;

    ListenerSpeakHandler(ListenerSpeakActivity activity) {
        this.activity= activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Logger.info("ListenerSpeakActivity",
                        "handleMessage size" + activity.pageGroups.size());
                activity.chapterListView.setGroupIndicator(null);
                activity.adapter = new BookPagerExpandableAdapter(
                        activity.context, activity.pageGroups);
                activity.chapterListView.setAdapter(activity.adapter);
                // expandedGroup must name the open group, because GroupClickListener collapses it on
                // the next switch.
                activity.expandedGroup = 0;
                activity.chapterListView.expandGroup(activity.expandedGroup);
                break;
            default:
                break;
        }
    }
}
