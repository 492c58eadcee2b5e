/*
 * Row holder whose only view is a single label TextView.
 */
package com.caldario.sspoken.teacher.adapter;

import android.widget.TextView;

class LabelHolder  extends BaseHolder {
    public TextView label;
}
