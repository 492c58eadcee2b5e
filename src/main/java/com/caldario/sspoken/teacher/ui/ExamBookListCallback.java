/*
 * HTTP callback for the fragment's book list. It writes the empty view, the hasMore flag and the
 * adapter on ArrangementWorkFragment. Page 1 builds the adapter and posts message 0 to the
 * fragment's handler to bind it to the grid; later pages append to the adapter.
 */
package com.caldario.sspoken.teacher.ui;

import android.os.Message;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.adapter.BookListAdapter;
import com.caldario.sspoken.teacher.bean.BookInfo;

import java.util.List;

/**
 * Treats a work list response like WorkListCallback: code 0 holds the BookInfo page, and other
 * codes are only logged.
 */
class ExamBookListCallback extends HttpCallback {

    private final ArrangementWorkFragment fragment;

    ExamBookListCallback(ArrangementWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object aData, final int resultCode, final String msg) {
        Logger.debug("ArrangementWorkFragment", "resultCode=" + resultCode + " msg=" + msg + " data=" + aData);

        switch (resultCode) {
            case 0: {

                // Unchecked cast: the data of code 0 is taken to be a list of BookInfo.
                List<BookInfo> temp = (List<BookInfo>) aData;
                // The empty view shows only for an empty first page; an empty later page hides it.
                if ((temp == null || temp.isEmpty()) && fragment.pageIndex == 1) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                }

                // Fewer items than pageSize ends paging. For example, pageSize 10 with 10 items
                // keeps hasMore true and allows another load.
                if (aData == null || temp.size() < fragment.pageSize) {
                    fragment.hasMore = false;
                } else {
                    fragment.hasMore = true;
                }

                // Page 1 with no adapter builds it and signals the handler with message 0. Pages
                // after 1 append to the adapter.
                if (fragment.adapter == null && fragment.pageIndex == 1) {
                    fragment.adapter = new BookListAdapter(fragment.activity, temp);
                    Message msgs = fragment.handler.obtainMessage(0);
                    msgs.sendToTarget();
                } else if (fragment.pageIndex > 1) {
                    // pageIndex above 1 relies on page 1 having already built the adapter.
                    fragment.adapter.addBooks(temp);
                }
                break;
            }
        }
    }


    @Override
    public void onFailed(int process) {

    }
}
