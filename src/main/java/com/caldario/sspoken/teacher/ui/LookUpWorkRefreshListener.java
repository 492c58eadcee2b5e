/*
 * On retry, reloads the fragment's first list choice by calling onPopFirstChosen with true.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

class LookUpWorkRefreshListener implements RetryListener{
    final LookUpWorkFragment fragment;
    LookUpWorkRefreshListener(LookUpWorkFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRetry() {
        fragment.onPopFirstChosen(true);
    }
}
