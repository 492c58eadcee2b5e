/*
 * Stores UserInfo rows in user_info through static, class-synchronized methods. init must supply a
 * Context before the first call, because the shared UserDbHelper is created lazily from it. Every
 * public operation opens a database, works on it, then closes both the database and the helper, so
 * nothing stays open between calls. save runs its lookup and write inside one transaction.
 */
package com.caldario.sspoken.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.sspoken.bean.UserInfo;
import com.caldario.sspoken.bean.UserToken;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDao {
	private static UserDbHelper dbHelper;
	private static Context context;

	public static void init(Context context) {
		UserInfoDao.context = context;
	}

	private static SQLiteDatabase getReadableDb() {
		if (dbHelper == null) {
			dbHelper = new UserDbHelper(context);
		}
		return dbHelper.getReadableDatabase();
	}

	private static SQLiteDatabase getWritableDb() {
		if (dbHelper == null) {
			dbHelper = new UserDbHelper(context);
		}
		return dbHelper.getWritableDatabase();
	}

	private static void endTransactionAndClose(SQLiteDatabase db) {
		db.endTransaction();
		closeDatabase(db);
	}

	/**
	 * Closing the helper as well means the next getReadableDb or getWritableDb call reopens the
	 * database through the same helper object.
	 */
	private static void closeDatabase(SQLiteDatabase db) {
		db.close();
		dbHelper.close();
	}

	/**
	 * Builds the column values for both insert and update; _id is left out so SQLite assigns it on
	 * insert.
	 */
	static synchronized ContentValues toContentValues(UserInfo userInfo) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(UserInfoColumns.USER_ID, userInfo.getUserId());
		contentValues.put(UserInfoColumns.AVATAR, userInfo.getAvatar());
		contentValues.put(UserInfoColumns.USER_NAME, userInfo.getUserName());
		contentValues.put(UserInfoColumns.USER_ROLE, userInfo.getRole());
		contentValues
				.put(UserInfoColumns.SCHOOL_CITY, userInfo.getSchoolCity());
		contentValues.put(UserInfoColumns.SCHOOL_ID, userInfo.getSchoolId());
		contentValues
				.put(UserInfoColumns.SCHOOL_NAME, userInfo.getSchoolName());
		contentValues.put(UserInfoColumns.SCHOOL_PROVICNE,
				userInfo.getSchoolProvice());
		contentValues
				.put(UserInfoColumns.SCHOOL_TOWN, userInfo.getSchoolTown());

		// A null token is stored as an empty string; fromCursor later hands whatever string is
		// stored to UserToken.parse.
		String tokenString = userInfo.getToken() == null ? "" : userInfo
				.getToken().toString();
		contentValues.put(UserInfoColumns.TOKEN, tokenString);
		contentValues.put(UserInfoColumns.PASSWORD, userInfo.getPassword());
		return contentValues;
	}

	static synchronized boolean update(SQLiteDatabase db, UserInfo userInfo) {
		// Succeeds only if exactly one row matched userId, so a userId present in more than one
		// row counts as failure and save rolls back.
		return db.update("user_info", toContentValues(userInfo),
				UserInfoColumns.USER_ID + " = ?",
				new String[] { userInfo.getUserId() + "" }) == 1;
	}

	static synchronized boolean insert(SQLiteDatabase db, UserInfo userInfo) {
		return db.insert("user_info", null, toContentValues(userInfo)) > 0;
	}

	public static synchronized boolean save(UserInfo user) {
		boolean saved = false;
		SQLiteDatabase db = getWritableDb();
		try {
			db.beginTransaction();
			Cursor cursor = db.query("user_info",
					new String[] { UserInfoColumns.USER_ID },
					UserInfoColumns.USER_ID + " = ?",
					new String[] { user.getUserId() + "" }, null, null, null);
			// An existing row with this userId is updated, otherwise a new one is inserted; the
			// transaction commits only when that write reported success.
			if (cursor.moveToNext()) {
				saved = update(db, user);
			} else {
				saved = insert(db, user);
			}
			cursor.close();
			if (saved) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			endTransactionAndClose(db);
		}
		return saved;
	}

	public static synchronized List<UserInfo> findAll() {
		List<UserInfo> userInfos = new ArrayList<UserInfo>();
		SQLiteDatabase db = getReadableDb();
		try {
			Cursor cursor = db.query("user_info",
					UserInfoColumns.getColumnNames(), null, null, null, null,
					null);
			while (cursor.moveToNext()) {
				userInfos.add(fromCursor(cursor));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase(db);
		}

		return userInfos;
	}

	/**
	 * Returns the first matching row, or null when none matches or the query throws.
	 */
	public static synchronized UserInfo findByUserId(long userId) {
		SQLiteDatabase db = getReadableDb();
		try {
			Cursor cursor = db.query("user_info",
					UserInfoColumns.getColumnNames(), UserInfoColumns.USER_ID
							+ " = ?", new String[] { userId + "" }, null, null,
					null);

			if (cursor.moveToNext()) {
				return fromCursor(cursor);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase(db);
		}
		return null;
	}

	static synchronized UserInfo fromCursor(Cursor cursor) {
		UserInfo userInfo = new UserInfo();
		// Indices follow the UserInfoColumns.getColumnNames order, not table order, so every query
		// feeding this method must use that projection.
		userInfo.set_id(cursor.getLong(0));

		userInfo.setUserId(cursor.getLong(1));
		userInfo.setUserName(cursor.getString(2));

		userInfo.setAvatar(cursor.getString(3));
		userInfo.setSchoolName(cursor.getString(4));
		userInfo.setSchoolId(cursor.getInt(5));

		userInfo.setSchoolProvice(cursor.getInt(6));
		userInfo.setSchoolCity(cursor.getInt(7));
		userInfo.setSchoolTown(cursor.getInt(8));

		String token = cursor.getString(9);
		try {
			// A token that fails to parse is logged and left unset, while the remaining fields
			// still load.
			userInfo.setToken(UserToken.parse(token));
		} catch (Exception e) {
			e.printStackTrace();
		}
		userInfo.setPassword(cursor.getString(10));
		userInfo.setRole(cursor.getInt(11));
		return userInfo;
	}
}
