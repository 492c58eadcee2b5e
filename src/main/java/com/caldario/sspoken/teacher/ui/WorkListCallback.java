/*
 * Handles one page of the work list. It shows or hides the empty view and decides from the page
 * length whether another page may follow. It then either creates the adapter for page 1 or appends
 * the books for later pages. WorkListScrollListener reads hasMore and raises pageIndex before each
 * next-page request.
 */
package com.caldario.sspoken.teacher.ui;

import android.os.Message;
import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.teacher.adapter.BookListAdapter;
import com.caldario.sspoken.teacher.bean.BookInfo;

import java.util.List;

class WorkListCallback extends HttpCallback {

    private final ArrangementWorkFragment fragment;

    WorkListCallback(ArrangementWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object aData, int resultCode, final String msg) {
        Logger.debug("ArrangementWorkFragment", "resultCode=" + resultCode + " msg=" + msg + " data=" + aData);
        switch (resultCode) {
            case 0: {
                List<BookInfo> temp = (List<BookInfo>) aData;
                if ((temp == null || temp.isEmpty()) && fragment.pageIndex == 1) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                }

                // A full page means more may follow. Example: with pageSize 10, a page of 10 books
                // sets hasMore to true, while 7 books or null set it to false and stop further
                // scroll loads.
                if (temp == null || temp.size() < fragment.pageSize) {
                    fragment.hasMore = false;
                } else {
                    fragment.hasMore = true;
                }

                // Page 1 with an existing adapter leaves the adapter untouched here. A newly
                // created adapter is announced to the fragment's handler with message 0.
                if (fragment.adapter == null && fragment.pageIndex == 1) {
                    fragment.adapter = new BookListAdapter(fragment.activity, temp);
                    Message msgs = fragment.handler.obtainMessage(0);
                    msgs.sendToTarget();
                } else if (fragment.pageIndex > 1) {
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
