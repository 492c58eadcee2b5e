/*
 * Teacher-app about screen: the shared about activity, shown with this app's layout.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.R;

public class AboutActivity extends com.caldario.sspoken.ui.AboutActivity{
    @Override
    protected int getLayoutResId() {
        return R.layout.about;
    }

}
