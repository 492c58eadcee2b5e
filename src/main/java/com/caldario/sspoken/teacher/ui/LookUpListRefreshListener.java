/*
 * Routes the list's pull-to-refresh and load-more gestures to the fragment's per-tab loaders,
 * always without the loading view. popSelected 0, 1 and 2 choose sync, exam and hearing; any other
 * value starts no request.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.libs.widget.OnRefreshListener;

class LookUpListRefreshListener implements OnRefreshListener {
	final LookUpWorkFragment fragment;

	LookUpListRefreshListener(LookUpWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// refreshing makes the loader keep the current adapter so old rows stay visible under the
		// pull spinner.
		fragment.refreshing = true;
		fragment.pageIndex = 1;
		if (fragment.popSelected == 0) {
			fragment.onPopFirstChosen(false);
		} else if (fragment.popSelected == 1) {
			fragment.onPopSecondChosen(false);
		} else if (fragment.popSelected == 2) {
			fragment.onPopThirdChosen(false);
		}
	}

	@Override
	public void onLoadMore() {
		// Incremented before loading, so a list showing page 2 asks for page 3.
		fragment.pageIndex++;

		if (fragment.popSelected == 0) {
			fragment.onPopFirstChosen(false);
		} else if (fragment.popSelected == 1) {
			fragment.onPopSecondChosen(false);
		} else if (fragment.popSelected == 2) {
			fragment.onPopThirdChosen(false);
		}
	}

}
