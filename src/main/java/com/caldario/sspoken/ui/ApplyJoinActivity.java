/*
 * Shows an apply-to-join message for the city passed in the intent, and titles the screen with the
 * city's zone name.
 */
package com.caldario.sspoken.ui;

import android.widget.TextView;

import com.caldario.sspoken.IdResources;
import com.caldario.sspoken.LayoutResources;
import com.caldario.sspoken.StringResources;
import com.caldario.sspoken.bean.City;

import java.io.Serializable;

public class ApplyJoinActivity extends CWBaseActivity
{

	@Override
	public void beforeCreate()
	{
		super.beforeCreate();

		setSkipTitleBar(false);
	}

	private TextView contentView;
	private City city;

	@Override
	protected int getLayoutResId()
	{
		return LayoutResources.apply_join;
	}

	@Override
	protected void initViews()
	{
		contentView = (TextView) findViewById(IdResources.apply_content);
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void initListeners()
	{
		Serializable seri = getIntent().getSerializableExtra("CITY_INFO");
		if (null != seri)
		{
			city = (City) seri;
			setTitleText(city.getZoneStr());
		}

		// A missing type extra becomes the empty string, so neither message is set.
		// CitySelectActivity.returnCity sends "1", which shows apply_content.
		String type = "";
		if (null != getIntent().getStringExtra("type"))
		{
			type = getIntent().getStringExtra("type");
		}
		if (type.equals("0"))
		{
			// Type "0" puts the zone name into both placeholders of search_school_no_text_1.
			contentView.setText(getString(StringResources.search_school_no_text_1,
					city.getZoneStr(), city.getZoneStr()));
		} else if (type.equals("1"))
		{
			contentView.setText(getString(StringResources.apply_content));
			
		}
	}

	@Override
	protected void initFinish()
	{

	}
}
