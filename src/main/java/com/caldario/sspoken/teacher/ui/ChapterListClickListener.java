/*
 * Opens SyncChaptersActivity for result with request code 0. It passes the activity's current
 * chapter list and the trimmed chapter name shown on screen.
 */
package com.caldario.sspoken.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ChapterListClickListener implements View.OnClickListener {
    final SyncSpeakActivity activity;

    ChapterListClickListener(SyncSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity.context, SyncChaptersActivity.class);
        // The list must be a Serializable List implementation such as ArrayList, or this cast
        // throws ClassCastException; a null list passes the cast.
        mIntent.putExtra("chapterList", (Serializable) activity.chapters);
        mIntent.putExtra("chapterName", activity.chapterNameView.getText().toString().trim());
        activity.startForResultWithBack(mIntent, 0, Activity.RESULT_OK);
    }
}
