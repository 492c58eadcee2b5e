/*
 * Gson type token carrying ArrayList<TextContent>, so a parser can build that generic list at
 * runtime.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.TextContent;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TextContentListType extends TypeToken<ArrayList<TextContent>> {
    final SyncSpeakActivity activity;

    TextContentListType(SyncSpeakActivity activity) {
        this.activity = activity;
    }
}
