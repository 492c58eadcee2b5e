/*
 * Returns the user's selection to the calling screen: type 0 sends the word list, and type 1 sends
 * the segment list plus cId, title and position. Either is sent only if at least one item is
 * checked. On success the bundle goes back with RESULT_OK and the activity finishes; with nothing
 * checked a toast shows and the screen stays open.
 */
package com.caldario.sspoken.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caldario.sspoken.datetime.CommonUtils;
import com.caldario.sspoken.teacher.R;

import java.io.Serializable;

class ConfirmSelectClickListener implements View.OnClickListener {

    final SelectWordSegmentActivity activity;

    ConfirmSelectClickListener(SelectWordSegmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        // Any other type skips both checks and returns an empty bundle with RESULT_OK.
        if (activity.type == 0) {
            if (!activity.hasCheckedItem(activity.type)) {
                CommonUtils.showToastById(activity, R.string.error_no_word);
                return;
            }
            bundle.putSerializable("wordList", (Serializable) activity.wordList);
        } else if (activity.type == 1) {
            if (!activity.hasCheckedItem(activity.type)) {
                CommonUtils.showToastById(activity, R.string.error_no_zj);
                return;
            }
            bundle.putSerializable("smList", (Serializable) activity.segmentList);
            bundle.putInt("cId", activity.cId);
            bundle.putString("title", activity.title);
            bundle.putInt("posion", activity.position);
        }
        i.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
