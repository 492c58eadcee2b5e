/*
 * Side menu that lists the MenuItem entries a subclass supplies, switches MainActivity's content
 * when one is clicked, and shows the user's name, avatar, integral and work time.
 * BasePopFragment's hooks drive it: initViews looks up views, setupRoleView sets the work row by
 * package name, setupMenu inflates one row per item and replays a click on the saved selection,
 * and loadData fetches integral data and fills the user views. selectedIndex survives recreation
 * through the saved instance state. A nonzero extra layout replaces the user views and leaves
 * those view fields null.
 */
package com.caldario.sspoken.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.caldario.libs.download.AppUtils;
import com.caldario.libs.download.Logger;
import com.caldario.libs.http.AsyncHttpRequest;
import com.caldario.sspoken.ColorIds;
import com.caldario.sspoken.DimenIds;
import com.caldario.sspoken.DrawableIds;
import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.bean.UserIntegral;
import com.caldario.sspoken.db.UserInfoDao;
import com.caldario.sspoken.datetime.AudioPaths;
import com.caldario.sspoken.datetime.CommonUtils;
import com.caldario.sspoken.datetime.UrlConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LeftMenuFragment extends BasePopFragment {
    private ViewGroup menuContainer;

    private AsyncHttpRequest integralRequest;

    private List<MenuItem> menuItems;

    private UserInfo userInfo;
    /**
     * Set by IntegralCallback when the integral request succeeds.
     */
    UserIntegral userIntegral;

    private TextView userNameView;
    /**
     * These are package-visible so IntegralCallback and AvatarLoadListener can write to them, and
     * all stay null with an extra layout.
     */
    TextView integralView, workTimeView;
    ImageView avatarView;

    private ViewGroup userInfoContainer;

    private LinearLayout workLayou;

    /**
     * Position in menuItems of the last clicked row, restored in onActivityCreated and saved in
     * onSaveInstanceState.
     */
    private int selectedIndex;

    /**
     * Zero keeps the default user views, and a subclass returns a layout id to replace them.
     */
    public int getExtraLayoutId() {
        return 0;
    }

    public abstract List<MenuItem> getMenuItems();

    @Override
    public void initState() {

    }

    @Override
    public int getLayoutId() {
        return LayoutResources.left_menu;
    }

    @Override
    public void initViews() {
        menuContainer = (ViewGroup) findView(IdResources.menuContainer);

        // The user views are only looked up without an extra layout; otherwise they stay null and
        // later code checks for that.
        if (getExtraLayoutId() == 0) {
            userNameView = (TextView) findView(IdResources.userName);
            avatarView = (ImageView) findView(IdResources.avator);
            integralView = (TextView) findView(IdResources.integral);
            workLayou = (LinearLayout) findView(IdResources.work_layou);
            workTimeView = (TextView) findView(IdResources.work_time);
        }
        userInfoContainer = (ViewGroup) findView(IdResources.userInfoContainer);
    }

    @Override
    public void setupRoleView() {
        // For packages other than these two, workLayou keeps the visibility set in its layout.
        // An extra layout has no workLayou, so there is nothing to set.
        if (workLayou == null) {
            return;
        }
        if (AudioPaths.getAppPackageName(getActivity()).equals("com.caldario.sspoken.student")) {
            workLayou.setVisibility(View.VISIBLE);
        } else if (AudioPaths.getAppPackageName(getActivity()).equals("com.caldario.sspoken.teacher")) {
            workLayou.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupMenu() {
        menuItems = getMenuItems();
        userInfo = getUserInfo();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // A null or empty list leaves the container's current rows untouched.
        if (menuItems != null && !menuItems.isEmpty()) {
            menuContainer.removeAllViews();

            View v;
            int index = 0;
            View selectedView = null;
            for (MenuItem item : menuItems) {
                // Each row is a fresh left_menu_item, and its MenuItem is stored as the tag of the
                // clickable view so that onClick and findMenuView can find it again.
                v = inflater.inflate(LayoutResources.left_menu_item, null);

                TextView menuTitle = (TextView) v.findViewById(IdResources.menuTitle);
                ImageView menuIcon = (ImageView) v.findViewById(IdResources.menuIcon);
                menuTitle.setText(item.titleRes);
                menuIcon.setImageResource(item.iconRes);

                if (item.showCount) {
                    v.findViewById(IdResources.menuCount).setVisibility(View.VISIBLE);
                }

                View itemView = v.findViewById(IdResources.item);
                itemView.setOnClickListener(this);
                itemView.setTag(item);
                if (item.selected) {
                    itemView.setBackgroundColor(getResources().getColor(ColorIds.left_menu_selected_color));
                }

                if (index == selectedIndex) {
                    selectedView = itemView;
                }

                menuContainer.addView(v);
                index++;
            }

            // Replays a click on the row at selectedIndex, which runs onClick and so switches
            // MainActivity to that fragment and highlights the row. If selectedIndex is past the
            // end, nothing is clicked.
            if (selectedView != null) {
                selectedView.performClick();
            }
        }

        if (getExtraLayoutId() != 0) {
            View view = inflater.inflate(getExtraLayoutId(), null);
            userInfoContainer.removeAllViews();
            userInfoContainer.addView(view);
        }
    }

    /**
     * Finds a row by the MenuItem tag set in setupMenu, and returns null if that object is not in
     * the menu.
     */
    public View findMenuView(MenuItem menuItem) {
        return menuContainer.findViewWithTag(menuItem);
    }

    private void loadUserIntegral() {
        UserInfo userInfo = getUserInfo();
        // Falls back to the stored user under the package-prefixed _USER_ID key, built the same
        // way SaveLoginUserThread builds it, with default 0.
        if (userInfo == null) {
            userInfo = UserInfoDao.findByUserId(AppUtils.getLong(getActivity().getPackageName() + "_USER_ID", 0));
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", UrlConfig.userTimeRankUrl);
        params.put("uid", userInfo.getUserId() + "");

        // The reply is parsed into UserIntegral with a retry count of 3, and IntegralCallback
        // writes the result back into this fragment.
        integralRequest = new AsyncHttpRequest(params, new IntegralCallback(this));
        integralRequest.setResultType(UserIntegral.class);
        integralRequest.setRetryCount(3);
        integralRequest.execute();
    }

    private void showUserInfo() {
        // An extra layout has no name, integral or avatar views to fill.
        if (userInfo != null && userNameView != null) {
            userNameView.setText(getActivity().getString(StringResources.user_name, userInfo.getUserName()));
            integralView.setText(getActivity().getString(StringResources.integral, userInfo.getIntegral()));
            loadAvatar(userInfo.getAvatar());
        }
    }

    private void loadAvatar(String avatarUrl) {
        Logger.debug("LeftMenuFragment", "url=" + avatarUrl);
        ImageSize size = new ImageSize((int) getResources().getDimension(DimenIds.user_info_avatar_w_h),
                (int) getResources().getDimension(DimenIds.user_info_avatar_w_h));
        // The bitmap arrives in AvatarLoadListener rather than through a view bound here.
        ImageLoader.getInstance().loadImage(avatarUrl, size, CommonUtils.getDefaultDisplayer(), new AvatarLoadListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        // Restored before super.onActivityCreated, because that call runs setupMenu, which clicks
        // the row at selectedIndex.
        if (savedInstance != null) {
            selectedIndex = savedInstance.getInt("MENU_SELECT_INDEX");
        }

        super.onActivityCreated(savedInstance);
    }

    @Override
    public void loadData() {
        // The request is only started here, so showUserInfo first fills the views from UserInfo
        // and the callback replaces the integral when the reply arrives.
        loadUserIntegral();
        showUserInfo();
    }

    /**
     * Gives the row at index the selected color and every other row the menu_selector drawable. An
     * index of -1 clears all highlights.
     */
    private void highlightMenuItem(int index) {
        View menuItemView;
        View item;
        int size = menuContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            menuItemView = menuContainer.getChildAt(i);
            item = menuItemView.findViewById(IdResources.item);
            if (index != i) {
                item.setBackgroundResource(DrawableIds.menu_selector);
            } else {
                item.setBackgroundColor(getResources().getColor(ColorIds.left_menu_selected_color));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("MENU_SELECT_INDEX", selectedIndex);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Object tag = v.getTag();
        if (tag != null && tag instanceof MenuItem) {
            Fragment fragment = ((MenuItem) tag).fragment;
            // indexOf matches by equals, which MenuItem does not override, so the row's own object
            // yields its position.
            selectedIndex = menuItems.indexOf(tag);

            Logger.debug("debug", "-----fragment:" + fragment);
            // An item without a fragment still updates the selection and highlight but leaves the
            // content as it is.
            if (fragment != null) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.switchFragment(fragment);
                mainActivity.showContent();
            }

            highlightMenuItem(selectedIndex);
        }

    }

}
