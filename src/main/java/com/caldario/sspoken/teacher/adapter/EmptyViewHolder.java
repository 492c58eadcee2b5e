/*
 * Marker holder for the empty spacer rows in WorkListAdapter.
 */
package com.caldario.sspoken.teacher.adapter;

class EmptyViewHolder extends BaseHolder {
}
