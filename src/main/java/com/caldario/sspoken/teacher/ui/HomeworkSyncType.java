/*
 * Gson type token for HomeworkSync; the subclass hands the target type to Gson through its generic
 * superclass.
 */
package com.caldario.sspoken.teacher.ui;

import com.google.gson.reflect.TypeToken;
import com.caldario.sspoken.teacher.bean.HomeworkSync;

/**
 * Captures the generic type HomeworkSync.
 */
class HomeworkSyncType extends TypeToken<HomeworkSync> {
    final LookSyncSpeakActivity activity;

    HomeworkSyncType(LookSyncSpeakActivity activity) {
        this.activity = activity;
    }
}
