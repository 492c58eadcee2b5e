/*
 * Base for fragments that inflate one layout, fill it through fixed hooks, and can show a PopMenu
 * whose choices PopItemClickListener reports back. onCreate copies the stored user's token into
 * AsyncHttpRequest when none is set. onCreateView inflates getLayoutId() and keeps the root for
 * findView, and onActivityCreated then calls initState, initViews, setupRoleView, setupMenu and
 * loadData in that order. The host must be a MainActivity, since getUserInfo and
 * notifyMainActivity cast to it.
 */
package com.caldario.sspoken.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.sspoken.DrawableIds;
import com.caldario.sspoken.application.LSBApplication;
import com.caldario.sspoken.bean.PopInfo;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.widget.PopMenu;

import java.util.List;

public abstract class BasePopFragment extends Fragment implements View.OnClickListener {

    /**
     * Paging state for subclasses; PopItemClickListener resets pageIndex to 1 on each pop choice.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    public int popSelected;
    public boolean popVisible;
    PopMenu popMenu;

    public abstract int getLayoutId();

    public abstract void initState();

    public abstract void initViews();

    public abstract void setupRoleView();

    public abstract void setupMenu();

    /**
     * Empty hooks that PopItemClickListener calls with true for the first, second or third pop
     * item.
     */
    protected void onPopFirstChosen(boolean visible) {
    }

    protected void onPopSecondChosen(boolean visible) {
    }

    protected void onPopThirdChosen(boolean visible) {
    }

    @Override
    public void onClick(View v) {
    }

    private View rootView;

    /**
     * Returns null until onCreateView has stored the root view.
     */
    public View findView(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        initState();
        super.onActivityCreated(savedInstanceState);
        initViews();
        setupRoleView();
        setupMenu();
        loadData();
    }

    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            // Only fills a missing token and never replaces an existing one.
            if (AsyncHttpRequest.getToken() == null) {
                AsyncHttpRequest.setToken(userInfo.getToken());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void notifyMainActivity() {
        MainActivity activity = (MainActivity) getActivity();
        activity.showContent();
    }
    public UserInfo getUserInfo() {
        MainActivity activity = (MainActivity) getActivity();
        LSBApplication app = (LSBApplication) activity.getApplication();
        return app.getUserInfo();
    }

    public void showPopMenu(View v, final List<PopInfo> list) {
        // The menu is built once from the first list. Later lists only reach the new click
        // listener, so call updatePopMenu to change the shown items.
        if (popMenu == null)
            popMenu = new PopMenu(getActivity(), list);
        popMenu.setBackgroundResource(DrawableIds.drop_bg);
        popMenu.show(v);
        popMenu.setOnItemClickListener(new PopItemClickListener(this,list));
    }

    public void updatePopMenu(List<PopInfo> list) {
        if (popMenu != null)
            popMenu.setItems(list);
    }




    public void startActivityWithBack(Intent intent, int back) {
        intent.putExtra("GO_BACK", back);
        startActivity(intent);
    }

}
