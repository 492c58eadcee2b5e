/*
 * A Gson TypeToken subclass that captures the generic type List<ErrorStatistics>, which erasure
 * would otherwise hide, for deserializing the statistics list.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.ErrorStatistics;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ErrorStatisticsListType extends TypeToken<List<ErrorStatistics>> {

	ErrorStatisticsListType(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
