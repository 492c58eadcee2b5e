/*
 * Callback that SyncHearingAdapter fires for each bound row whose status is non-zero.
 */
package com.caldario.sspoken.teacher.adapter;

import com.caldario.sspoken.teacher.bean.SyncHearing;

public interface SyncItemListener {
	public void onSyncItemAction(RepeatViewHolder holder, SyncHearing item,
			int position, Object extraData);
}
