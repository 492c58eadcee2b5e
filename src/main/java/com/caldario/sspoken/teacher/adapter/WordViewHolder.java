package com.caldario.sspoken.teacher.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches a word row's views in the row's tag, so findViewById runs once per inflated row.
 */
public class WordViewHolder {
    public CheckBox checkBox;
    public TextView wordText;
}
