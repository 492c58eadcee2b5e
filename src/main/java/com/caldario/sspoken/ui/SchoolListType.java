/*
 * Gson TypeToken subclass; subclassing captures ArrayList of School as a runtime type for
 * deserializing school lists.
 */
package com.caldario.sspoken.ui;

import com.caldario.sspoken.bean.School;

import java.util.ArrayList;

class SchoolListType extends com.google.gson.reflect.TypeToken<ArrayList<School>> {
    final SchoolSelectActivity activity;

    SchoolListType(SchoolSelectActivity activity) {
        this.activity = activity;
    }
}
