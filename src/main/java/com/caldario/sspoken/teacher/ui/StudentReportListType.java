/*
 * A TypeToken subclass that keeps ArrayList<StudentReport> as a runtime type, letting Gson parse a
 * JSON array into student reports.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.StudentReport;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StudentReportListType extends TypeToken<ArrayList<StudentReport>> {


    final ListenerSimulationActivity activity;

    StudentReportListType(ListenerSimulationActivity activity) {
        this.activity = activity;
    }
}
