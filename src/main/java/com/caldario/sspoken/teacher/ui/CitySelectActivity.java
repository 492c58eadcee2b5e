/*
 * Reuses the shared CitySelectActivity, supplying an Intent for SchoolSelectActivity as its target
 * intent.
 */
package com.caldario.sspoken.teacher.ui;

import android.content.Intent;

public class CitySelectActivity extends com.caldario.sspoken.ui.CitySelectActivity
{
	@Override
	public Intent getTargetIntent()
	{
		return new Intent(this, SchoolSelectActivity.class);
	}
}
