/*
 * Gson type token; subclassing TypeToken keeps the SyncHearing element type that erasure would
 * otherwise drop from the list.
 */
package com.caldario.sspoken.teacher.ui;

import com.google.gson.reflect.TypeToken;
import com.caldario.sspoken.teacher.bean.SyncHearing;

import java.util.List;

/**
 * Captures the generic type List&lt;SyncHearing&gt;.
 */
class SyncHearingListType extends TypeToken<List<SyncHearing>> {
    final LookSyncSpeakActivity activity;

    SyncHearingListType(LookSyncSpeakActivity activity) {
        this.activity = activity;
    }
}
