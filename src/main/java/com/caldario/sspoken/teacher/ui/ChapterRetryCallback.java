package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

class ChapterRetryCallback implements RetryListener {
    final ListenerSpeakActivity activity;

    private final int bookId;

    /**
     * The book id is fixed when the callback is created, so a retry repeats the same request.
     */
    ChapterRetryCallback(ListenerSpeakActivity activity, int bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    public void onRetry() {
        activity.loadPapers(bookId);
    }
}
