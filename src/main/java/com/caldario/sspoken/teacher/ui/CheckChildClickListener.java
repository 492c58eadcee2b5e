/*
 * Keeps the per-child and per-group check flags of ArrangementTragetActivity in step when a child
 * row is clicked. The flags live in the activity's lists of maps under the keys C_CB and G_CB.
 * After each click the checked total is recomputed and the adapter redraws from the flags.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.adapter.ChildCheckHolder;

class CheckChildClickListener implements ExpandableListView.OnChildClickListener {
    final ArrangementTragetActivity activity;

    CheckChildClickListener(ArrangementTragetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parentView, View v, int groupPosition,
                                int childPosition, long id) {
        Logger.info("ArrangementTragetActivity",
                "setOnChildClickListener groupPosition="
                        + groupPosition);
        ChildCheckHolder holder = (ChildCheckHolder) v.getTag();
        holder.checkBox.toggle();
        // The stored flag is read before it changes, so it holds the state from before this click
        // and picks the branch that flips it.
        boolean isChecked = (Boolean) activity.childCheckStates.get(
                groupPosition).get(childPosition).get("C_CB");

        if (!isChecked) {
            activity.childCheckStates.get(groupPosition).get(childPosition)
                    .put("C_CB", true);
            // the group is checked once all of its children are
            int count = 0;
            // Example: a group of 3 children with 2 already set reaches count 3 after this click,
            // which equals its size, so the group flag is set too.
            for (int i = 0; i < activity.childCheckStates.get(groupPosition).size(); i++) {
                if ((Boolean) activity.childCheckStates.get(groupPosition)
                        .get(i).get("C_CB")) {
                    count++;
                }
            }
            if (count == activity.childCheckStates.get(groupPosition).size()) {
                activity.groupCheckStates.get(groupPosition)
                        .put("G_CB", true);

            }
        } else {
            activity.childCheckStates.get(groupPosition).get(childPosition)
                    .put("C_CB", false);
            // Clearing any one child also clears its group's flag.
            if ((Boolean) activity.groupCheckStates.get(groupPosition)
                    .get("G_CB")) {
                activity.groupCheckStates.get(groupPosition).put(
                        "G_CB", false);
            }
        }

        activity.setCheckedNumber(activity.countCheckedChildren(activity.childCheckStates));
        activity.adapter.notifyDataSetChanged();

        // Returning true marks the click as consumed.
        return true;
    }
}
