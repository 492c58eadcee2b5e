/*
 * Caches a class group row's check box and arrow for recycling.
 */
package com.caldario.sspoken.teacher.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

public class ClassGroupHolder {
    public CheckBox checkBox;
    public ImageView arrow;
}
