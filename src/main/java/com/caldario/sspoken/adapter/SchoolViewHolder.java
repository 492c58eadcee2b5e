/*
 * Holds the name text view of a school row for reuse.
 */
package com.caldario.sspoken.adapter;

import android.widget.TextView;

class SchoolViewHolder {
	final SchoolAdapter adapter;
	
	TextView nameText;
	
	SchoolViewHolder(SchoolAdapter adapter) {
		this.adapter = adapter;
	}
}
