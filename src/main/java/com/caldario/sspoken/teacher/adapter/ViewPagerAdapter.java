/*
 * Serves a fixed list of prebuilt page views to a ViewPager. instantiateItem adds a page to the
 * container and returns the view itself as its key, which is why isViewFromObject compares by
 * identity. destroyItem removes that same view by position.
 */
package com.caldario.sspoken.teacher.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 页面适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    
    public ViewPagerAdapter(List<View> views){
        this.views = views;
    }
    
    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.views.get(position));  
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.views.get(position));  
        return this.views.get(position); 
    }

}
