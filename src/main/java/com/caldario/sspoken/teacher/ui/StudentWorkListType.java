/*
 * Gson type token whose anonymous generic superclass keeps the element type, so getType() yields
 * the full list type despite erasure.
 */
package com.caldario.sspoken.teacher.ui;

import com.google.gson.reflect.TypeToken;
import com.caldario.sspoken.teacher.bean.StudentWorkDetail;

import java.util.List;

/**
 * Captures the generic type List&lt;StudentWorkDetail&gt;.
 */
class StudentWorkListType extends TypeToken<List<StudentWorkDetail>> {
    final LookSyncSpeakActivity activity;

    StudentWorkListType(LookSyncSpeakActivity activity) {
        this.activity = activity;
    }
}
