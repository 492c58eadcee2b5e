/*
 * Expands a clicked group and collapses the one recorded in activity.expandedGroup. A group that
 * is already open is simply collapsed.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Keeps only one group expanded at a time.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ListenerSpeakActivity activity;

    GroupClickListener(ListenerSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        boolean isExpand = activity.chapterListView
                .isGroupExpanded(groupPosition);
        if (isExpand) {
            activity.chapterListView.collapseGroup(groupPosition);
        } else {
            // Example: with group 0 open, clicking group 2 collapses 0, expands 2 and records 2 as
            // expandedGroup.
            activity.chapterListView.collapseGroup(activity.expandedGroup);
            activity.chapterListView.expandGroup(groupPosition);
            activity.expandedGroup = groupPosition;
        }
        // Returning true keeps the list from running its own expand toggle.
        return true;
    }
}
