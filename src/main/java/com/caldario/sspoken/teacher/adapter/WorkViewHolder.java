/*
 * Holds a sync work row's name and completion-count labels for WorkListAdapter.
 */
package com.caldario.sspoken.teacher.adapter;

import android.widget.TextView;

class WorkViewHolder extends BaseHolder {
	public TextView workNameView;
	public TextView percentageView;
}
