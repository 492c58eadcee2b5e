/*
 * Serves a fixed list of prebuilt views as ViewPager pages. A page's view is added to the pager
 * when it is instantiated and removed when it is destroyed. The view itself is returned as the
 * page key, so isViewFromObject matches a page by identity. A null list gives zero pages.
 */
package com.caldario.sspoken.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
	private List<View> views;
	private Context context;

	public GuidePagerAdapter(Context context, List<View> views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
		super.finishUpdate(container);
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public Parcelable saveState() {
		return super.saveState();
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
