package com.caldario.sspoken.teacher.ui;

import com.a.a.c.a_2;
import com.caldario.sspoken.teacher.bean.BookPager;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList&lt;BookPager&gt;.
 */
class BookPagerListType extends a_2<ArrayList<BookPager>> {
    /**
     * This is the class's only state; it adds no methods of its own.
     */
    final ListenerSpeakActivity activity;

    BookPagerListType(ListenerSpeakActivity activity) {
        this.activity = activity;
    }
}
