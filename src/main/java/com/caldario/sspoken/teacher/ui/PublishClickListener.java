/*
 * Validates the sync-speaking form and builds a PublishParamSync from the user, book, chapter,
 * checked words and text parameters. It then opens ArrangementTragetActivity for result with
 * request code 3. A failed check either returns silently or shows a toast, and in that case no
 * activity is started.
 */
package com.caldario.sspoken.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.bean.PublishParamSync;

class PublishClickListener implements View.OnClickListener {
    final SyncSpeakActivity activity;

    PublishClickListener(SyncSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            Intent mIntent = new Intent();
            mIntent.setClass(activity.context, ArrangementTragetActivity.class);
            mIntent.putExtra("type", 0);
            mIntent.putExtra("bookName", activity.book.getBookName());
            // The activity's previous param object is replaced before the checks below, so an
            // aborted click still leaves a partly filled publishParam on the activity.
            activity.publishParam = new PublishParamSync();
            activity.publishParam.setUid(activity.getUserInfo().getUserId() + "");
            activity.publishParam.setBookId(activity.book.getBookId() + "");
            activity.publishParam.setUnitId(activity.chapter.getUnitId() + "");
            activity.publishParam.setUnitSub(activity.chapter.getUnitName());
            StringBuffer idStrB = new StringBuffer();
            if (activity.checkWordBox.isChecked()) {
                activity.publishParam.setIsWord("1");
                String wordNum = activity.readWordEdit.getText().toString().trim();
                // An empty word count returns without any toast.
                if (wordNum == null || wordNum.equals("")) {
                    return;
                } else {
                    // Counts above 5 are rejected: "6" shows the limit toast, while "5" is kept.
                    // Text that is not a number makes Integer.valueOf throw NumberFormatException.
                    if (Integer.valueOf(wordNum) > 5) {
                        activity.showToast(R.string.enter_limited_number);
                        return;
                    }
                    activity.publishParam.setWordNum(wordNum);
                }

                if (activity.wordList != null && !activity.wordList.isEmpty()) {
                    int len = activity.wordList.size();
                    Logger.debug("SyncSpeakActivity", "len=" + len);
                    // Joins the ids of checked words with commas; checked ids 3 and 7 give "3,7".
                    // A comma is added only when the buffer already holds an id, so the list never
                    // starts with one.
                    for (int i = 0; i < len; i++) {
                        Logger.debug("SyncSpeakActivity", "wordList isCheck=" + activity.wordList.get(i).isCheck());
                        if (activity.wordList.get(i).isCheck()) {
                            if (idStrB.length() != 0) {
                                idStrB.append(",");
                            }
                            idStrB.append(activity.wordList.get(i).getwId());
                        }
                    }
                }
                // The buffer stays empty when no word is checked or when wordList is null or
                // empty, and in each of these cases publishing stops with a toast.
                if (idStrB.toString() == null || idStrB.toString().equals("")) {
                    activity.showToast(R.string.erroro_no_check_words);
                    return;
                }
                activity.publishParam.setStrWord(idStrB.toString());
            } else {
                // With word reading off, isWord and wordNum are fixed to "0" and strWord is never
                // set.
                activity.publishParam.setIsWord("0");
                activity.publishParam.setWordNum("0");
            }
            // The text parameters are checked against their limit, and an overrun shows the same
            // toast as an excessive word count.
            if (activity.hasExceedingCount(activity.textParams)) {
                activity.showToast(R.string.enter_limited_number);
                return;
            }
            Logger.debug("SyncSpeakActivity", "strCourse=" + activity.buildCourseParam(activity.textParams));
            activity.publishParam.setStrCourse(activity.buildCourseParam(activity.textParams));
            mIntent.putExtra("publishParamSync", activity.publishParam);
            activity.startForResultWithBack(mIntent, 3, Activity.RESULT_OK);
        }
    }
}
