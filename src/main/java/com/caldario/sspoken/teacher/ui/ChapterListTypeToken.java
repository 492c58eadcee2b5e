/*
 * Gson type token for ArrayList<ChapterSync>; the subclass keeps the generic element type
 * available at runtime for parsing.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.ChapterSync;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ChapterListTypeToken extends TypeToken<ArrayList<ChapterSync>> {
    final SyncSpeakActivity activity;

    ChapterListTypeToken(SyncSpeakActivity activity) {
        this.activity = activity;
    }
}
