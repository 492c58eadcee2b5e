package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.HomeworkExam;

import java.util.List;

/**
 * Its getType() result is the List<HomeworkExam> type given to setResultType for the hearing list.
 */
class HearingListType extends com.google.gson.reflect.TypeToken<List<HomeworkExam>> {
	final LookUpWorkFragment fragment;

	HearingListType(LookUpWorkFragment fragment) {
		this.fragment = fragment;
	}
}
