/*
 * Handles the listening-book list response for ArrangementWorkFragment by writing straight into
 * its fields. It toggles the empty view and sets hasMore from the page size. It then either builds
 * the adapter on the first page or appends to it on later pages, and a failed request leaves
 * everything unchanged.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.libs.http.HttpCallback;
import com.caldario.libs.download.Logger;
import com.caldario.sspoken.teacher.adapter.BookListAdapter;
import com.caldario.sspoken.teacher.bean.BookInfo;

import java.util.List;

class ArrangementResultCallback extends HttpCallback
{
	ArrangementResultCallback(ArrangementWorkFragment fragment)
	{
		this.fragment = fragment;
	}

	final ArrangementWorkFragment fragment;

	@Override
	public void onResult(Object data, int resultCode, String msg)
	{
		Logger.debug("ArrangementWorkFragment", "resultCode=" + resultCode + " msg=" + msg + " data=" + data);
		if (resultCode == 0)
		{
			List<BookInfo> list = (List) data;
			// The empty view stays hidden on any page after the first, even when that page is
			// empty, so earlier books are not covered.
			if (list != null && !list.isEmpty() || fragment.pageIndex > 1)
				fragment.emptyView.setVisibility(View.GONE);
			else
				fragment.emptyView.setVisibility(View.VISIBLE);
			// A full page means more may follow: with pageSize 10, ten items sets hasMore and
			// seven clears it.
			if (data != null && list.size() >= fragment.pageSize)
				fragment.hasMore = true;
			else
				fragment.hasMore = false;
			if (fragment.adapter == null && fragment.pageIndex == 1)
			{
				fragment.adapter = new BookListAdapter(fragment.activity, list);
				fragment.handler.obtainMessage(0).sendToTarget();
			} else
			if (fragment.pageIndex > 1)
				fragment.adapter.addBooks(list);
		}
	}

	@Override
	public void onFailed(int i)
	{
	}
}
