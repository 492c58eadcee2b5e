/*
 * Gson type token carrying ArrayList<Word>, so a parser can build that generic list at runtime.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.Word;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class WordListType extends TypeToken<ArrayList<Word>> {
    final SelectWordSegmentActivity activity;

    WordListType(SelectWordSegmentActivity activity) {
        this.activity = activity;
    }
}
