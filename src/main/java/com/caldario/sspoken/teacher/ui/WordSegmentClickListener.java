/*
 * Opens SelectWordSegmentActivity for result with request code 1. It passes the book id, the
 * current unit id, the current word list and type 0.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class WordSegmentClickListener implements View.OnClickListener {
    final SyncSpeakActivity activity;

    WordSegmentClickListener(SyncSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity.context, SelectWordSegmentActivity.class);
        mIntent.putExtra("bookId", activity.book.getBookId());
        // ChapterListCallback sets unitId from the first chapter.
        mIntent.putExtra("unitId", activity.unitId);
        // A non-serializable List makes this cast throw ClassCastException, while a null list
        // passes.
        mIntent.putExtra("wordList", (Serializable) activity.wordList);
        mIntent.putExtra("type", 0);
        activity.startActivityForResult(mIntent, 1);
    }
}
