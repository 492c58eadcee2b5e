/*
 * Handles one page of sync homework for LookUpWorkFragment. On code 0 it builds list items, sets a
 * new adapter on page 1 or appends on later pages, and turns load-more off when the page is
 * shorter than pageSize. Works with completions and status 0 are grouped into contentModels by
 * class, each ContentModel holding that class's detIds. The number of groups goes to
 * updateAllLookUpCount. Code 201 on page 1 shows the empty view.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.libs.download.Logger;
import com.caldario.libs.http.HttpCallback;
import com.caldario.sspoken.datetime.WorkListBuilder;
import com.caldario.sspoken.teacher.adapter.WorkListAdapter;
import com.caldario.sspoken.teacher.bean.ContentModel;
import com.caldario.sspoken.teacher.bean.ContentModel.DetId;
import com.caldario.sspoken.teacher.bean.HomeworkSync;

import java.util.ArrayList;
import java.util.List;

class LookUpWorkCallback extends HttpCallback {

    final LookUpWorkFragment fragment;
    LookUpWorkCallback(LookUpWorkFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFailed(int progress) {
        fragment.finishListLoading();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result, int resultCode, String msg) {
        Logger.debug("LookUpWorkFragment", "resultCode=" + resultCode + " msg="
                + msg + " data" + result);
        if (resultCode == 0) {
            List<HomeworkSync> workDate = (List<HomeworkSync>) result;
            fragment.listItems = WorkListBuilder.buildListItems(workDate);
            if (fragment.pageIndex == 1) {
                if (workDate == null || workDate.isEmpty()) {
                    fragment.lookUpListView.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    // Paging ends, nothing stays pending from the list before, and the pull
                    // or load stops.
                    fragment.noMoreData = true;
                    fragment.contentModels.clear();
                    fragment.finishListLoading();
                    return;
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                }

                fragment.lookUpListView.setVisibility(View.VISIBLE);
                // Page 1 rebuilds the groups from scratch; later pages add to the groups already
                // held.
                fragment.contentModels.clear();

                	fragment.lookUpAdapter = new WorkListAdapter(fragment.mainActivity,
                        fragment.listItems);
                	fragment.lookUpListView.setAdapter(fragment.lookUpAdapter);
            } else {
                	fragment.lookUpAdapter.addItems(fragment.listItems);
            }
            
            // With pageSize 20, a page of 20 keeps load-more on and a page of 5 turns it off; a
            // null list also leaves it on.
            if (workDate != null && workDate.size() < fragment.pageSize) {
                fragment.noMoreData = true;
                fragment.lookUpListView.setLoadMoreEnabled(false);
            } else {
                fragment.noMoreData = false;
                fragment.lookUpListView.setLoadMoreEnabled(true);
            }
            
            int size = workDate == null ? 0 : workDate.size();
            for (int i = 0; i < size; i++) {
                HomeworkSync homeworkSync = workDate.get(i);
                if ((homeworkSync.getCompleteCount() > 0) && (homeworkSync.getStatus() == 0)) {
                    // The probe carries only classId; contains and equals then decide whether a
                    // group for this class already exists.
                    ContentModel contentModel = new ContentModel();
                    contentModel.setClassId(homeworkSync.getClassId());
                    DetId detId = new DetId();
                    detId.setDetId(homeworkSync.getDetId());
                    if (fragment.contentModels.contains(contentModel)) {
                        // Every stored model equal to the probe gets the detId, and the probe
                        // itself is discarded.
                        for(ContentModel c : fragment.contentModels){
                            if(c.equals(contentModel)){
                                c.getDetIdArr().add(detId);
                            }
                        }
                    } else {
                        // A new class gets its own group that starts with this detId; if models
                        // with the same class id are equal, works (class 3, det 11), (class 3, det
                        // 12) and (class 5, det 40) form two groups.
                        List<DetId> list = new ArrayList<ContentModel.DetId>();
                        list.add(detId);
                        contentModel.setDetIdArr(list);
                        fragment.contentModels.add(contentModel);
                    }
                }
            }
            // The count passed on is the number of class groups, not of works.
            fragment.updateAllLookUpCount(fragment.contentModels.size());
        } else if(resultCode == 201){
        	if(fragment.pageIndex == 1){
        		  fragment.noMoreData = true;
                  fragment.lookUpListView.setVisibility(View.GONE);
                  fragment.emptyView.setVisibility(View.VISIBLE);
        	}
        }

        // The empty-first-page return above ends the loading itself.
        fragment.finishListLoading();
    }

}
