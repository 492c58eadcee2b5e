/*
 * Caches a chapter row's name text and check icon for view recycling.
 */
package com.caldario.sspoken.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ChapterSyncHolder {
    public TextView title;
    public ImageView checkIcon;
}
