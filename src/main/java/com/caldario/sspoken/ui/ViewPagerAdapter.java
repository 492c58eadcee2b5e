/*
 * PagerAdapter over a fixed list of ready-made views in which each page object is the view itself.
 * instantiateItem adds the view at that position to the container and returns it, destroyItem
 * removes it, and isViewFromObject compares the two by identity.
 */
package com.caldario.sspoken.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    final OperatingActivity activity;
    private List<View> views;

    public ViewPagerAdapter(OperatingActivity activity, List views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index 0 puts the view first among the container's children; the page order comes from
        // the pager, not from child order.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
