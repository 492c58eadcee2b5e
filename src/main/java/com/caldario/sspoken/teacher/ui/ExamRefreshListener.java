/*
 * On retry, reloads the fragment's second list choice by calling onPopSecondChosen with true.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

class ExamRefreshListener implements RetryListener {
    final LookUpWorkFragment fragment;
    ExamRefreshListener(LookUpWorkFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRetry() {
        fragment.onPopSecondChosen(true);
    }
}
