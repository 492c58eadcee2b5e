package com.caldario.sspoken.teacher.ui;

import android.view.View;
import android.widget.ExpandableListView;

class ArrangementGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ArrangementTragetActivity activity;

    ArrangementGroupClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // only one group is expanded at a time
        if (activity.classListView.isGroupExpanded(groupPosition)) {
            activity.classListView.collapseGroup(groupPosition);
        } else {
            // selectedIndex holds the open group. It is closed before the new one opens.
            activity.classListView.collapseGroup(activity.selectedIndex);
            activity.classListView.expandGroup(groupPosition);

            activity.selectedIndex = groupPosition;
        }
        // True consumes the click, so the list's own expand toggle does not also run.
        return true;
    }
}
