package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

class ChapterRetryCallback implements RetryListener {
    final ListenerSpeakActivity activity;

    private final int index;

    /**
     * The index is fixed when the callback is created, so a retry repeats the same request.
     */
    ChapterRetryCallback(ListenerSpeakActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onRetry() {
        activity.loadPapers(index);
    }
}
