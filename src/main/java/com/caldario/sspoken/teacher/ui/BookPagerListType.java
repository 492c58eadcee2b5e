/*
 * Gson type token: the generic superclass of the subclass keeps the element type that erasure
 * would drop.
 */
package com.caldario.sspoken.teacher.ui;

import com.google.gson.reflect.TypeToken;
import com.caldario.sspoken.teacher.bean.BookPager;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList&lt;BookPager&gt;.
 */
class BookPagerListType extends TypeToken<ArrayList<BookPager>> {
    final ListenerSpeakActivity activity;

    BookPagerListType(ListenerSpeakActivity activity) {
        this.activity = activity;
    }
}
