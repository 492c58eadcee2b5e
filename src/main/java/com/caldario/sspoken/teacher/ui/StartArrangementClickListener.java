/*
 * Opens ArrangementTragetActivity with the selected papers, or shows an error toast when none are
 * selected.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;
import android.view.View;

import com.caldario.libs.widget.CaldarioToast;
import com.caldario.sspoken.teacher.R;

import java.io.Serializable;

class StartArrangementClickListener implements View.OnClickListener {
    final ListenerSpeakActivity activity;

    StartArrangementClickListener(ListenerSpeakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPapers == null || activity.selectedPapers.isEmpty()) {
            CaldarioToast.makeErrorRes(activity.context, R.string.error_no_chapter).show();
        } else {
            Intent intent = new Intent();
            // The extras carry the template type, the book info and the selected list under the
            // "seleckList" key; the target screen has to read that key with the same spelling.
            intent.setClass(activity.context, ArrangementTragetActivity.class);
            intent.putExtra("type", activity.templateType);
            intent.putExtra("bookInfo", activity.bookInfo);
            // The cast needs the list object to implement Serializable at runtime; otherwise it
            // throws ClassCastException.
            intent.putExtra("seleckList", (Serializable) activity.selectedPapers);
            activity.startForResultWithBack(intent, 3,-1);
        }
    }
}
