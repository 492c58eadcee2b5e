/*
 * Click handler for a hearing row's cancel control. It leaves the text-comment mode that
 * ReplyClickListener opens: the word and content areas are hidden, the voice container and sound
 * button are shown again, and the loading spinner is hidden.
 */
package com.caldario.sspoken.teacher.ui;

import android.view.View;

import com.caldario.sspoken.teacher.adapter.RepeatViewHolder;

class CancelClickListener implements android.view.View.OnClickListener {
	@Override
	public void onClick(View v) {
		holder.wordContainer.setVisibility(View.GONE);
		holder.contentLinear.setVisibility(View.GONE);
		holder.soundContainer.setVisibility(View.VISIBLE);
		holder.soundContentButton.setVisibility(View.VISIBLE);
		holder.loadingProgress.setVisibility(View.GONE);
	}

	private final RepeatViewHolder holder;

	CancelClickListener(final HearingItemBinder binder, final RepeatViewHolder holder) {
		this.binder = binder;
		this.holder = holder;
	}

	final HearingItemBinder binder;
}
