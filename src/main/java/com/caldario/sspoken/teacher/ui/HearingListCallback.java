/*
 * Handles each page of the hearing-tab list that onPopThirdChosen requests, writing straight into
 * the fragment's shared list fields. On status 0 it builds rows from the page, puts a new adapter
 * in place for page 1 or appends to the adapter for later pages, and decides whether load-more
 * stays on. It also gathers pending publish ids into publishIds, whose size becomes the "look up
 * all" count. Status 201 on page 1 shows the empty view. Apart from the early return for an empty
 * first page, the refresh and load-more indicators are stopped at the end of every path.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.datetime.WorkListBuilder;
import com.caldario.sspoken.teacher.adapter.WorkListAdapter;
import com.caldario.sspoken.teacher.bean.HomeworkExam;

import java.util.List;

class HearingListCallback extends HttpCallback {
    final LookUpWorkFragment fragment;

    HearingListCallback(LookUpWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data, int statusCode, String errorMsg) {
        if (statusCode == 0) {
            List<HomeworkExam> homeworkExams = (List<HomeworkExam>) data;
            // listItems is overwritten with this page's rows only; earlier pages live in the
            // adapter.
            fragment.listItems = WorkListBuilder.buildWorkItems(homeworkExams);
            if (fragment.pageIndex == 1) {
                if (homeworkExams == null || homeworkExams.isEmpty()) {
                    fragment.lookUpListView.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    // Paging ends, nothing stays pending from the list before, and the pull
                    // or load stops.
                    fragment.noMoreData = true;
                    fragment.publishIds.clear();
                    fragment.finishListLoading();
                    return;
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.lookUpListView.setVisibility(View.VISIBLE);
                }
                // Clearing on page 1 only lets ids from later pages add to those already
                // collected, while a fresh first load starts again from none.
                fragment.publishIds.clear();
                fragment.lookUpAdapter = new WorkListAdapter(fragment.mainActivity, fragment.listItems);
                fragment.lookUpListView.setAdapter(fragment.lookUpAdapter);
            } else {
                fragment.lookUpAdapter.addItems(fragment.listItems);
            }
            // A short page ends paging: with pageSize 10, a page of 7 turns load-more off, and a
            // full page of 10 keeps it on; a null list takes the else branch.
            if (homeworkExams != null && homeworkExams.size() < fragment.pageSize) {
                fragment.noMoreData = true;
                fragment.lookUpListView.setLoadMoreEnabled(false);
            } else {
                fragment.noMoreData = false;
                fragment.lookUpListView.setLoadMoreEnabled(true);
            }
            // Collect completed but not yet reviewed exams
            for (int i = 0, len = homeworkExams == null ? 0 : homeworkExams.size(); i < len; i++) {
                HomeworkExam ex = homeworkExams.get(i);
                int id = ex.getPublishId();
                // The contains check keeps ids distinct across appended pages, so the count below
                // stays exact.
                if (ex.getCompleteNumber() > 0 && ex.getStatus() == 0 && !fragment.publishIds.contains(id)) {
                    fragment.publishIds.add(id);
                }
            }
            // The count covers all pages loaded since the last page 1, not just this one.
            fragment.updateAllLookUpCount(fragment.publishIds.size());

        } else if (statusCode == 201) {
            if (fragment.pageIndex == 1) {
                fragment.noMoreData = true;
                fragment.lookUpListView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
        fragment.finishListLoading();
    }

    @Override
    public void onFailed(int progress) {
        fragment.finishListLoading();
    }
}
