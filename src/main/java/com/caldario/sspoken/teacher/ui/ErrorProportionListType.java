/*
 * A Gson TypeToken subclass that captures the generic type List<ErrorProportion>, which erasure
 * would otherwise hide, so responses can be deserialized into that list.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.ErrorProportion;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ErrorProportionListType extends TypeToken<List<ErrorProportion>> {
	ErrorProportionListType(final LookSyncSpeakActivity activity) {
		this.activity = activity;
	}

	final LookSyncSpeakActivity activity;
}
