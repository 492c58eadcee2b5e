/*
 * Gson type token carrying List<HomeworkSync>, so a parser can build that generic list at runtime.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.HomeworkSync;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeworkSyncListType extends TypeToken<List<HomeworkSync>> {
    final LookUpWorkFragment fragment;
    HomeworkSyncListType(LookUpWorkFragment fragment) {
        this.fragment = fragment;
    }
}
