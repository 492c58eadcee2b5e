/*
 * Callback that RepeatWorkAdapter fires after binding each row, passing the holder, item, position
 * and a key.
 */
package com.caldario.sspoken.teacher.adapter;

import com.caldario.sspoken.teacher.bean.StudentWorkDetail;

public interface RepeatItemListener {
	public void onRepeatItemAction(RepeatViewHolder holder, StudentWorkDetail item,
			int position, Object extraData);
}
