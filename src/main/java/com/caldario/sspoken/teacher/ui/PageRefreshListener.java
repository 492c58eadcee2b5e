package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.http.RetryListener;

import java.util.HashMap;

class PageRefreshListener
    implements RetryListener
{
	final ArrangementWorkFragment fragment;
	private final HashMap params;

	PageRefreshListener(ArrangementWorkFragment fragment, HashMap hashmap)
	{
		this.fragment = fragment;
		this.params = hashmap;
	}

	/**
	 * Retries reload through loadHearingWork, with the map captured at construction.
	 */
	@Override
	public void onRetry()
	{
		fragment.loadHearingWork(params);
	}
}
