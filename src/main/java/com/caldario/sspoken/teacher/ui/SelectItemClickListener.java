/*
 * Toggles the checkbox of a tapped row and writes the new state into the matching word (type 0) or
 * segment (other types), keeping the list data in step with the view.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.sspoken.teacher.adapter.WordViewHolder;
import com.caldario.sspoken.teacher.bean.Segment;
import com.caldario.sspoken.teacher.bean.Word;

class SelectItemClickListener implements AdapterView.OnItemClickListener {

    final SelectWordSegmentActivity activity;

    SelectItemClickListener(SelectWordSegmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row view, segment rows included, must carry a WordViewHolder as its tag, or the
        // cast fails.
        WordViewHolder holder = (WordViewHolder) view.getTag();
        holder.checkBox.toggle();
        if (activity.type == 0) {
            // position indexes the list directly, so the rows must line up with the list items.
            Word word = activity.wordList.get(position);
            word.setCheck(holder.checkBox.isChecked());
        } else {
            Segment segment = activity.segmentList.get(position);
            segment.setCheck(holder.checkBox.isChecked());
        }
    }
}
