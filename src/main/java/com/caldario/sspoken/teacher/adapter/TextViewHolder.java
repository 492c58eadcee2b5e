/*
 * Has no behaviour of its own: a row's layouts, labels, three checkboxes and three numbered sets
 * of count edit and watcher.
 */
package com.caldario.sspoken.teacher.adapter;

import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a text row's views in the row's tag, so findViewById runs once per inflated row, and
 * the count watchers of its last bind, so the next bind can remove them.
 */
public class TextViewHolder {
    public RelativeLayout itemLayout;
    public RelativeLayout layout01;
    public RelativeLayout layout02;
    public RelativeLayout layout03;
    public TextView nameView;
    public TextView numberView;
    public TextView sentenceView;
    public TextView independentView;
    public TextView passageView;
    public CheckBox stCheck;
    public CheckBox inCheck;
    public CheckBox pgCheck;
    public EditText count1Edit;
    public EditText count2Edit;
    public EditText count3Edit;
    /**
     * addTextChangedListener adds to earlier watchers, so a watcher left in place would fire for
     * whatever item the row shows next.
     */
    public TextWatcher count1Watcher;
    public TextWatcher count2Watcher;
    public TextWatcher count3Watcher;
}
