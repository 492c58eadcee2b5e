/*
 * Handles a tap on a paper row in ListenerSpeakActivity. It toggles the row's checkbox and copies
 * the new state onto the paper in pageGroups. It then adds or removes that paper in
 * selectedPapers. The bottom label shows how many papers are selected and hides itself when none
 * are.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.R;
import com.caldario.sspoken.teacher.adapter.CheckBoxHolder;

class ChildCheckListener implements ExpandableListView.OnChildClickListener {
    final ListenerSpeakActivity activity;

    ChildCheckListener(ListenerSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        CheckBoxHolder holder = (CheckBoxHolder) v.getTag();
        // The checkbox state after the toggle drives everything below, not the paper's earlier
        // check flag.
        holder.checkBox.toggle();
        Logger.info("ListenerSpeakActivity", "onChildClick flag"
                + holder.checkBox.isChecked());
        activity.pageGroups.get(groupPosition).get(childPosition)
                .setCheck(holder.checkBox.isChecked());

        if (holder.checkBox.isChecked()) {
            // Papers are appended in the order they are checked.
            activity.selectedPapers
                    .add(activity.pageGroups.get(groupPosition).get(childPosition));
        } else {
            // Removal only happens when containsPager finds the paper in the list.
            boolean flag = activity.containsPager(activity.selectedPapers,
                    activity.pageGroups.get(groupPosition).get(childPosition));
            if (flag) {
                activity.selectedPapers
                        .remove(activity.pageGroups.get(groupPosition).get(childPosition));
            }
        }

        if (activity.selectedPapers.size() > 0) {
            activity.textBottom.setVisibility(View.VISIBLE);
            activity.numberBottomText.setVisibility(View.VISIBLE);
            activity.textBottom
                    .setText(R.string.checked);
            // Example: with three selected papers the count text becomes "3"; concatenation with
            // an empty string turns the size into text.
            activity.numberBottomText.setText(activity.selectedPapers
                    .size() + "");
        } else {
            activity.textBottom.setVisibility(View.GONE);
            activity.numberBottomText.setVisibility(View.GONE);
        }
        // Returning true consumes the click, so the list does no default handling for it.
        return true;
    }
}
