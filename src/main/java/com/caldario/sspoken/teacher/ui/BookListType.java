package com.caldario.sspoken.teacher.ui;

import com.caldario.sspoken.teacher.bean.BookInfo;

import java.util.ArrayList;

/**
 * Its getType() value is passed as the result type of the listening-book request, whose list items are
 * BookInfo.
 */
class BookListType extends com.google.gson.reflect.TypeToken<ArrayList<BookInfo>>
{

	BookListType(ArrangementWorkFragment fragment)
	{
		this.fragment = fragment;
	}

	final ArrangementWorkFragment fragment;
}
