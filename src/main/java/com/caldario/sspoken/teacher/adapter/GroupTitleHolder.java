/*
 * Caches a paper group header's title and arrow for recycling.
 */
package com.caldario.sspoken.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class GroupTitleHolder {
    public TextView title;
    public ImageView arrow;
}
