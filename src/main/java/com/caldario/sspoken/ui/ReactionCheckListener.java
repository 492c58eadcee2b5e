/*
 * Radio group listener for ReactionActivity whose onCheckedChanged is empty, so changing the
 * checked button causes no action here.
 */
package com.caldario.sspoken.ui;

import android.widget.RadioGroup;

class ReactionCheckListener implements RadioGroup.OnCheckedChangeListener {


    final ReactionActivity activity;

    ReactionCheckListener(ReactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
