/*
 * Handles one page of exam homework for LookUpWorkFragment. On code 0 it builds list items, sets a
 * new adapter on page 1 or appends on later pages, and sets noMoreData and load-more from the page
 * size. It then collects the publishIds of works that have completions and status 0, and passes
 * their count to updateAllLookUpCount. Code 201 on page 1 shows the empty view. Every path,
 * failures included, ends in finishListLoading, so the refresh or load-more indicator stops.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.datetime.WorkListBuilder;
import com.caldario.sspoken.teacher.adapter.WorkListAdapter;
import com.caldario.sspoken.teacher.bean.HomeworkExam;

import java.util.List;

class HomeworkExamCallback extends HttpCallback {
    final LookUpWorkFragment fragment;

    HomeworkExamCallback(LookUpWorkFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFailed(int progress) {
        fragment.finishListLoading();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result, int resultCode, String msg) {
        if (resultCode == 0) {
            List<HomeworkExam> workDate = (List<HomeworkExam>) result;
            // listItems is replaced on every page: on page 1 it feeds the new adapter, and on
            // later pages it is appended to the existing one.
            fragment.listItems = WorkListBuilder.buildWorkItems(workDate);
            if (fragment.pageIndex == 1) {
                if (workDate == null || workDate.isEmpty()) {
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
                }

                fragment.lookUpListView.setVisibility(View.VISIBLE);
                // Page 1 starts a fresh count, so ids from a previous load are dropped before this
                // page's ids are added below.
                fragment.publishIds.clear();

                fragment.lookUpAdapter = new WorkListAdapter(fragment.mainActivity,
                        fragment.listItems);

                fragment.lookUpListView.setAdapter(fragment.lookUpAdapter);
            } else {
                fragment.lookUpAdapter.addItems(fragment.listItems);
            }
            
            // A short page means the end: with pageSize 10, 7 items turn load-more off while 10
            // keep it on. A null list on a later page falls to the else branch.
            if (workDate != null && workDate.size() < fragment.pageSize) {
                fragment.noMoreData = true;
                fragment.lookUpListView.setLoadMoreEnabled(false);
            } else {
                fragment.noMoreData = false;
                fragment.lookUpListView.setLoadMoreEnabled(true);
            }
            
            int size = workDate == null ? 0 : workDate.size();
            for (int i = 0; i < size; i++) {
                HomeworkExam homeworkExam = workDate.get(i);
                int publishId = homeworkExam.getPublishId();
                if ((homeworkExam.getCompleteNumber() > 0) && (homeworkExam.getStatus() == 0)
                        && (!fragment.publishIds.contains(publishId))) {
                    fragment.publishIds.add(publishId);
                }
            }
            fragment.updateAllLookUpCount(fragment.publishIds.size());
        } else if(resultCode == 201){
        	if(fragment.pageIndex == 1){
        		  fragment.noMoreData = true;
                  fragment.lookUpListView.setVisibility(View.GONE);
                  fragment.emptyView.setVisibility(View.VISIBLE);
        	}
        }

        fragment.finishListLoading();
    }

}
