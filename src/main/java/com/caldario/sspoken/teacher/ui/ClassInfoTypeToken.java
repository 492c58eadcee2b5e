/*
 * Gson type token for ArrayList<ClassInfo>; the subclass keeps the generic element type available
 * at runtime for parsing.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.ClassInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ClassInfoTypeToken extends TypeToken<ArrayList<ClassInfo>> {
    final ArrangementTragetActivity activity;

    ClassInfoTypeToken(ArrangementTragetActivity activity) {
        this.activity = activity;
    }
}
