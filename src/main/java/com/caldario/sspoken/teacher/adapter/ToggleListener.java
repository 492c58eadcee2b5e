/*
 * Flips the given check box on each click of the view it is set on, so a click outside the box can
 * toggle it.
 */
package com.caldario.sspoken.teacher.adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * 二级文章列表单击监听器
 */
class ToggleListener implements View.OnClickListener {
    final TextListAdapter adapter;
    private CheckBox checkBox;
    
    public ToggleListener(TextListAdapter adapter, CheckBox checkBox) {
        this.adapter = adapter;
        this.checkBox = checkBox;
    }
    
    @Override
    public void onClick(View v) {
        checkBox.toggle();
    }
}
