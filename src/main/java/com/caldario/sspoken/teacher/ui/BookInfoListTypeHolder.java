/*
 * A TypeToken subclass that captures the generic type ArrayList<BookInfo>, so Gson can turn a JSON
 * array into that list.
 */
package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.BookInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class BookInfoListTypeHolder extends TypeToken<ArrayList<BookInfo>> {

    final ArrangementWorkFragment fragment;

    BookInfoListTypeHolder(ArrangementWorkFragment fragment) {
        this.fragment = fragment;
    }
}
