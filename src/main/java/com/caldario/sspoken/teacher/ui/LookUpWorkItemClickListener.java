/*
 * Opens the detail screen for a tapped work row, but only for rows that are
 * ListItemSyncWorkContent. The fragment's popSelected picks the target: 0 opens
 * LookSyncSpeakActivity with detId, type and classId from a HomeworkSync. 1 opens
 * ListenerSimulationActivity with the HomeworkExam, and 2 opens LookSyncSpeakActivity with the
 * HomeworkExam and type -1. The screen starts with request code 10000.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.sspoken.bean.BaseListItem;
import com.caldario.sspoken.bean.ListItemSyncWorkContent;
import com.caldario.sspoken.teacher.bean.HomeworkExam;
import com.caldario.sspoken.teacher.bean.HomeworkSync;

class LookUpWorkItemClickListener implements AdapterView.OnItemClickListener {
    final LookUpWorkFragment fragment;

    LookUpWorkItemClickListener(LookUpWorkFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BaseListItem currentListItem = (BaseListItem) adapterView.getItemAtPosition(position);
        if (currentListItem instanceof ListItemSyncWorkContent) {
            Intent intent = new Intent();
            intent.putExtra("GO_BACK", -1);
            // The extra is one less than the adapter position, so a tap at position 3 sends 2.
            intent.putExtra("position", position - 1);
            switch (fragment.popSelected) {
                case 0:
                    // The cast requires choice 0 to list HomeworkSync works; any other work type
                    // there throws ClassCastException.
                    HomeworkSync currentWork = (HomeworkSync) currentListItem.getWork();
                    intent.setClass(fragment.mainActivity, LookSyncSpeakActivity.class);

                    intent.putExtra("detId", currentWork.getDetId());
                    intent.putExtra("type", currentWork.getType());
                    intent.putExtra("classId", currentWork.getClassId());
                    break;
                case 1:
                    intent.setClass(fragment.mainActivity, ListenerSimulationActivity.class);
                    intent.putExtra("HomeworkExam", (HomeworkExam)currentListItem.getWork());
                    break;
                case 2:
                    intent.setClass(fragment.mainActivity, LookSyncSpeakActivity.class);
                    intent.putExtra("HomeworkExam", (HomeworkExam)currentListItem.getWork());
                    intent.putExtra("type", -1);
                    break;
            }
            fragment.startActivityForResult(intent, 10000);
        }
    }
}
