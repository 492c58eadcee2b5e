/*
 * Receives the paper list for a book and stores it as the activity's test or exercise list,
 * depending on paperType. It then has the activity build the chapter groups from that list.
 * Failures and non-zero result codes are only logged.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.bean.BookPager;

import java.util.List;

class BookListCallback extends HttpCallback {
    final ListenerSpeakActivity activity;

    BookListCallback(ListenerSpeakActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object data, int resultCode, String msg) {
        Logger.info("ListenerSpeakActivity",
                "resultCode=" + resultCode + " msg=" + msg + " data" + data);
        if (resultCode == 0 && data != null) {
            // Only paperType 2 and 1 are handled; any other value leaves both lists untouched.
            if (activity.paperType == 2) {
                activity.testPapers = (List<BookPager>) data;
                activity.buildPageGroups(activity.testPapers);

            } else if (activity.paperType == 1) {
                activity.exercisePapers
                        = (List<BookPager>) data;
                activity.buildPageGroups(activity.exercisePapers);
            }
        }
    }

    @Override
    public void onFailed(int errorType) {
        Logger.info("ListenerSpeakActivity",
                "errorType=" + errorType);
    }

}
