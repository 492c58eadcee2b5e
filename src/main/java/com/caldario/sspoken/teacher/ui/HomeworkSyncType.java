package com.caldario.sspoken.teacher.ui;

import com.a.a.c.a_2;
import com.caldario.sspoken.teacher.bean.HomeworkSync;

/**
 * Captures the generic type HomeworkSync.
 */
class HomeworkSyncType extends a_2<HomeworkSync> {
    /**
     * The field is only stored; the class adds no methods.
     */
    final LookSyncSpeakActivity activity;

    HomeworkSyncType(LookSyncSpeakActivity activity) {
        this.activity = activity;
    }
}
