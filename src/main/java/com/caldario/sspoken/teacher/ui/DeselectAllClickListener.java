/*
 * Clears every checkbox on the selection screen: type 0 unchecks all words and any other type all
 * segments, then the matching adapter, if it exists yet, redraws its rows.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.util.SegmentUtils;

class DeselectAllClickListener implements View.OnClickListener {
    final SelectWordSegmentActivity activity;

    DeselectAllClickListener(SelectWordSegmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.type == 0) {
            SegmentUtils.setAllWordsChecked(activity.wordList, false);
            // The adapter is null until the handler builds it, so an early click changes only the
            // list data.
            if (activity.wordAdapter != null) {
                activity.wordAdapter.notifyDataSetChanged();
            }
        } else {
            SegmentUtils.setAllSegmentsChecked(activity.segmentList, false);
            if (activity.segmentAdapter != null) {
                activity.segmentAdapter.notifyDataSetChanged();
            }
        }
    }
}
