package com.caldario.sspoken.teacher.ui;

import com.a.a.c.a_2;
import com.caldario.sspoken.teacher.bean.SyncHearing;

import java.util.List;

/**
 * Captures the generic type List&lt;SyncHearing&gt;.
 */
class SyncHearingListType extends a_2<List<SyncHearing>> {
    /**
     * The field is only stored; the class adds no methods.
     */
    final LookSyncSpeakActivity activity;

    SyncHearingListType(LookSyncSpeakActivity activity) {
        this.activity = activity;
    }
}
