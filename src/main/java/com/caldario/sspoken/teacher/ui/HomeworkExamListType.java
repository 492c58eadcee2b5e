/*
 * Gson type token carrying List<HomeworkExam>, so a parser can build that generic list at runtime.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.HomeworkExam;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeworkExamListType extends TypeToken<List<HomeworkExam>> {
    final LookUpWorkFragment fragment;
    HomeworkExamListType(LookUpWorkFragment fragment) {
        this.fragment = fragment;
    }
}
