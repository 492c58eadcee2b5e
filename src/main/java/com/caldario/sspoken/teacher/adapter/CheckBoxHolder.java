/*
 * Caches the check box of a paper row for view recycling.
 */
package com.caldario.sspoken.teacher.adapter;

import android.widget.CheckBox;

public class CheckBoxHolder {
    public CheckBox checkBox;
}
