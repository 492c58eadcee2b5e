/*
 * Handles the list request of LookSyncSpeakActivity. On status 0 it stores the result and builds
 * the adapter that matches activity.type. Type -1 gives SyncHearing rows. Any other type gives
 * StudentWorkDetail rows and may also fill the activity's contentModel. A non-zero status leaves
 * the screen unchanged.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.adapter.RepeatWorkAdapter;
import com.caldario.sspoken.teacher.adapter.SyncHearingAdapter;
import com.caldario.sspoken.teacher.bean.ContentModel.DetId;
import com.caldario.sspoken.teacher.bean.StudentWorkDetail;
import com.caldario.sspoken.teacher.bean.SyncHearing;

import java.util.ArrayList;
import java.util.List;

class LookSyncListCallback extends HttpCallback {
    final LookSyncSpeakActivity activity;

    LookSyncListCallback(LookSyncSpeakActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object data, int status, String msg) {
        if (status == 0) {
            switch (activity.type) {
                case -1:
                    // The list is stored on the activity before updateHearingStats, which takes no
                    // argument, is called. loadStatistics runs only after the new adapter is
                    // attached.
                    activity.syncHearingList = (List<SyncHearing>) data;
                    activity.updateHearingStats();
                    activity.syncHearingAdapter = new SyncHearingAdapter(activity,
                            activity.syncHearingList, activity.syncHearingListener);
                    activity.scoreListView.setAdapter(activity.syncHearingAdapter);
                    activity.loadStatistics();
                    break;

                default:
                    activity.studentWorkList = (List<StudentWorkDetail>) data;
                    // contentModel is filled only for a homework with at least one completed
                    // submission and status 0.
                    if (activity.homeworkSync != null
                            && activity.homeworkSync.getCompleteCount() > 0
                            && activity.homeworkSync.getStatus() == 0) {
                        List<DetId> detid_list = new ArrayList<DetId>();
                        activity.contentModel.setClassId(activity.classId);

                        // Example: with two work records, only the first record's detId goes into
                        // the array and into detailId. With a null or empty list the array stays
                        // empty and detailId keeps its old value.
                        if (activity.studentWorkList == null ? false
                                : !activity.studentWorkList.isEmpty()) {
                            DetId detId1 = new DetId();
                            detId1.setDetId(activity.studentWorkList.get(0)
                                    .getDetId());
                            detid_list.add(detId1);
                            activity.detailId = activity.studentWorkList
                                    .get(0).getDetId();
                        }
                        activity.contentModel.setDetIdArr(detid_list);
                    }
                    // The adapter is rebuilt whether or not contentModel was filled.
                    activity.workDetailAdapter = new RepeatWorkAdapter(
                            activity, activity.studentWorkList,
                            activity.type, activity.workDetailListener);
                    activity.scoreListView.setAdapter(activity.workDetailAdapter);
                    break;
            }
        }
    }

    @Override
    public void onFailed(int error) {
        super.onFailed(error);
        Logger.debug("debug", "error:" + error);
    }
}
