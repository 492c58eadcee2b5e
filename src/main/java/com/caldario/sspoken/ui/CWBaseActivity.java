/*
 * Base activity that wires an optional shared title bar and keeps the network token filled from
 * the stored user. Titles may be set before the bar is found; they wait in pendingTitle until
 * applyTitle runs in onCreate. The GO_BACK extra written by startWithBack decides whether the back
 * button stays visible. A touch lifted outside a focused text field hides the keyboard.
 */
package com.caldario.sspoken.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.application.LSBApplication;
import com.caldario.sspoken.bean.UserInfo;

public abstract class CWBaseActivity extends com.caldario.libs.ui.CWBaseActivity
{

    ImageButton goBackButton;

    TextView titleView;

    /**
     * False by default, so the title bar is set up unless a subclass turns this on before onCreate
     * reads it after super.onCreate.
     */
    private boolean skipTitleBar;
    
    com.caldario.sspoken.callback.Action app;

    /**
     * When set, the title bar's back button calls it instead of finish().
     */
    GoBackListener goBackListener;

    public void setSkipTitleBar(boolean skipTitleBar)
    {
        this.skipTitleBar = skipTitleBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views are looked up first, then back handling is attached, then the title is applied,
        // because applyTitle needs both views already found.
        if (!skipTitleBar)
        {
            initTitleBar();
            initGoBack();
            applyTitle();
        }
    }

    @Override
    public void beforeCreate()
    {
        super.beforeCreate();
        UserInfo u = getUserInfo();
        if (u != null)
        {
            // An existing token is left as is; only a missing one is copied from the stored user.
            if (AsyncHttpRequest.getToken() == null)
            {
                AsyncHttpRequest.setToken(u.getToken());
            }
        }
    }

    @Override
    protected int getLayoutResId()
    {
        return 0;
    }

    @Override
    protected void initViews()
    {

    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListeners()
    {

    }

    @Override
    protected void initFinish()
    {

    }

    private void initTitleBar()
    {
        goBackButton = (ImageButton) findViewById(IdResources.goBack);
        titleView = (TextView) findViewById(IdResources.title);
        if (null != titleView)
        {
            titleView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthListener(this));
        }
    }

    private void initGoBack()
    {
        if (null != goBackButton)
        {
            goBackButton.setOnClickListener(new BackClickListener(this));
        }
    }

    /**
     * 监听到触屏事件后隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // 获得当前得到焦点的View，
        if (ev.getAction() == MotionEvent.ACTION_UP)
        {
            View v = getWindow().getDecorView().findFocus();
            int[] location = new int[4];
            if (v != null)
            {
                v.getLocationInWindow(location);
                location[2] = location[0] + v.getMeasuredWidth();
                location[3] = location[1] + v.getMeasuredHeight();
                float x = ev.getX();
                float y = ev.getY();
                // A lift inside the focused EditText's bounds keeps the keyboard. Any other lift,
                // including one with no focused view, hides it.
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
     * Before the title bar is found, the text is held as pendingTitle rather than dropped.
     */
    public void setTitleText(CharSequence s)
    {
        if (titleView != null)
        {
            titleView.setText(s);
        }
        else
        {
            pendingTitle = s;
        }
    }

    public void setTitleRes(int res)
    {
        if (titleView != null)
        {
            titleView.setText(res);
        }
        else
        {
            // The resource is resolved to text now, since pendingTitle holds text only.
            pendingTitle = getString(res);
        }
    }
    
    private CharSequence pendingTitle;

    private void applyTitle()
    {
        // The title view and back button are found only when the layout includes title_bar.xml;
        // otherwise this is logged and a pending title is not shown.
        if ((null == titleView || null == goBackButton) && !skipTitleBar)
        {
            Log.e("debug", "没有引入布局title_bar.xml");
        }
        Intent intent = getIntent();
        if (null != intent && null != goBackButton)
        {
            // A missing extra defaults to -2, so the back button is hidden unless the starter
            // passed another code. startWithBack with Activity.RESULT_OK, which is -1, keeps the
            // button shown.
            if (intent.getIntExtra("GO_BACK", -2) == -2)
            {
                goBackButton.setVisibility(View.GONE);
            }
        }
        
        if (pendingTitle != null && titleView != null)
        {
            titleView.setText(pendingTitle);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Repeats the beforeCreate token check each time the activity starts, so a token still
        // missing then is filled once user info exists.
        UserInfo u = getUserInfo();
        if (u != null)
        {
            if (AsyncHttpRequest.getToken() == null)
            {
                AsyncHttpRequest.setToken(u.getToken());
            }
        }
    }
    
    private int activityFor = 0;
    public void setActivityFor(int activityFor)
    {
    	this.activityFor = activityFor;
    }
    public int getActivityFor()
    {
    	return activityFor;
    }

    /**
     * The cast holds only while the app's Application class is LSBApplication.
     */
    public LSBApplication getApp()
    {
        return (LSBApplication) getApplication();
    }

    /**
     * 保存用户信息
     */
    public void saveUser(UserInfo userInfo)
    {
        ((LSBApplication) getApplication()).setUserInfo(userInfo);
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo()
    {
        return ((LSBApplication) getApplication()).getUserInfo();
    }

    /**
     * 启动新Activity，并使界面能够返回
     * 
     * @param backCode  传入-2则为无返回键，-1默认为有返回键，
     */
    public void startWithBack(Intent intent, int backCode)
    {
        intent.putExtra("GO_BACK", backCode);
        startActivity(intent);
    }

    /**
     * 启动新Activity，并使界面能够返回
     * 
     * @param backCode
     *            传入-2为无返回键，-1默认为有返回键，
     */
    public void startForResultWithBack(Intent intent, int requestCode,
            int backCode)
    {
        intent.putExtra("GO_BACK", backCode);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false when the view has no tag, because the null tag throws and the exception is
     * caught. It also returns false when the tag's text is not "true" in any letter case.
     */
    public boolean isTagTrue(View view)
    {
        boolean bool = false;
        try
        {
            bool = Boolean.parseBoolean(view.getTag().toString());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return bool;
    }

}
