/*
 * Gson TypeToken whose getType() gives the MarkingWork type; submitSyncLookUp creates one.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.MarkingWork;

class MarkingWorkType extends com.google.gson.reflect.TypeToken<MarkingWork> {
	final LookUpWorkFragment fragment;

	MarkingWorkType(LookUpWorkFragment fragment) {
		this.fragment = fragment;
	}
}
