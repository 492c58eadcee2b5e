/*
 * Base for screens with a sliding side menu. Subclasses supply the title resource and create the
 * menu fragment, which is placed in the behind view and styled here. Touch handling hides the soft
 * keyboard whenever a finger lifts outside the focused text field.
 */
package com.caldario.sspoken.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.caldario.sspoken.DimenIds;
import com.caldario.sspoken.DrawableIds;
import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.ui.sliding.SlidingMenu;
import com.caldario.sspoken.ui.sliding.app.SlidingFragmentActivity;

public abstract class BaseSlidingActivity extends SlidingFragmentActivity
{

    private int titleRes;
    private Fragment menuFragment;
    
    public BaseSlidingActivity(int titleRes)
    {
        this.titleRes = titleRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(titleRes);
        // set the Behind View
        setBehindContentView(LayoutResources.menu_frame);
        // On a fresh start the menu fragment is created and added. After recreation the fragment
        // manager already holds it, so it is only looked up by container id, which avoids adding a
        // second copy.
        if (savedInstanceState == null)
        {
            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            menuFragment = createMenuFragment();
            t.replace(IdResources.menu_frame, menuFragment);
            t.commit();
        } else
        {
            menuFragment = this.getSupportFragmentManager()
                    .findFragmentById(IdResources.menu_frame);
        }
        // customize the SlidingMenu
        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(DimenIds.shadow_width);
        sm.setShadowDrawable(DrawableIds.shadow);
        sm.setBehindOffsetRes(DimenIds.slidingmenu_offset);
        sm.setFadeDegree(0.1F);
        sm.setTouchModeAbove(1);
        sm.setBehindScrollScale(0.05F);
    }
    
    /**
     * Called only on a fresh start, never on recreation.
     */
    public abstract Fragment createMenuFragment();
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // 获得当前得到焦点的View，
        if (ev.getAction() == MotionEvent.ACTION_UP)
        {
            View v = getWindow().getDecorView().findFocus();
            // Slots 0 and 1 take the view's position in the window, and slots 2 and 3 its right
            // and bottom edges.
            int[] location = new int[4];
            if (v != null)
            {
                v.getLocationInWindow(location);
                location[2] = location[0] + v.getMeasuredWidth();
                location[3] = location[1] + v.getMeasuredHeight();
                float x = ev.getX();
                float y = ev.getY();
                // Example: a field at (100, 200) sized 300 by 50 spans x 100 to 400 and y 200 to
                // 250. A lift at (150, 220) keeps the keyboard, while one at (150, 300) hides it.
                if (v instanceof EditText && x > location[0]
                        && y > location[1] && x < location[2]
                        && y < location[3])
                {
                    return super.dispatchTouchEvent(ev);
                }
            }
            hideKeyboard(getWindow().getDecorView());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard(View v)
    {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
