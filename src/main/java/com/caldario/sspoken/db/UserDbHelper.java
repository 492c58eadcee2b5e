/*
 * Opens user_info.db at schema version 1 and creates the user_info table from UserInfoColumns on
 * first use.
 */
package com.caldario.sspoken.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbHelper extends SQLiteOpenHelper {
	private static String DB_NAME = "user_info.db";

	public UserDbHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(UserInfoColumns.CREATE_TABLE);
	}

	/**
	 * Raising the version number runs this, which leaves the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
