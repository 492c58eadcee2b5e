/*
 * A TypeToken subclass that keeps ArrayList<ListAnswer> as a runtime type, so Gson can parse JSON
 * arrays of answers.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.ListAnswer;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ListAnswerListType extends TypeToken<ArrayList<ListAnswer>> {
    final ListenerSimulationActivity activity;

    ListAnswerListType(ListenerSimulationActivity activity) {
        this.activity = activity;
    }
}
