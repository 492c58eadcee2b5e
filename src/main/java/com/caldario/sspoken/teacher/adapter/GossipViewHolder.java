/*
 * Holds the class-name label of a gossip row in WorkListAdapter.
 */
package com.caldario.sspoken.teacher.adapter;

import android.widget.TextView;

class GossipViewHolder extends BaseHolder {
	public TextView classNameView;
}
