/*
 * Shows an operating guide as swipeable pages in a ViewPager under a titled bar. initViews builds
 * the page list from a single inflated layout, hands it to ViewPagerAdapter and registers
 * OperatingPageListener for page changes.
 */
package com.caldario.sspoken.ui;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;

import java.util.ArrayList;
import java.util.List;

public class OperatingActivity extends CWBaseActivity {
	private ViewPager viewPager;
	private List<View> pageViews;

	private LayoutInflater inflater = null;

	@Override
	public void beforeCreate() {
		super.beforeCreate();
		setTitleText(getString(StringResources.operating_text));
		setSkipTitleBar(false);
	}

	@Override
	public int getLayoutResId() {
		return LayoutResources.operating;
	}

	@Override
	public void initViews() {
		viewPager = (ViewPager) findViewById(IdResources.vPager);
		pageViews = new ArrayList<View>();
		// Inflated with no parent, so the layout_ attributes on the page's root are not applied.
		View pageViewOne = getLayoutInflater().inflate(LayoutResources.operating_one, null);
		pageViews.add(pageViewOne);
		viewPager.setAdapter(new ViewPagerAdapter(this, pageViews));
		viewPager.setOnPageChangeListener(new OperatingPageListener(this));
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void initFinish() {
	}

}
