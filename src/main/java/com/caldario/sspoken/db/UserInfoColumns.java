/*
 * Defines the user_info table: the column-name constants, the CREATE TABLE statement built from
 * them, and the fixed projection order that UserInfoDao reads by index.
 */
package com.caldario.sspoken.db;

import android.provider.BaseColumns;

public class UserInfoColumns implements BaseColumns {

	/**
	 * The name constants are compile-time constants, so they already hold their values here even
	 * though they are declared further down.
	 */
	public static final String CREATE_TABLE = new StringBuffer()
			.append("create table user_info(")
			.append(BaseColumns._ID).append(" integer primary key autoincrement, ")
			.append(UserInfoColumns.USER_ID + " integer, ")
			.append(UserInfoColumns.USER_NAME + "  varchar(255), ")
			.append(UserInfoColumns.USER_ROLE + "  integer, ")
			.append(UserInfoColumns.PASSWORD + "  varchar(255), ")
			.append(UserInfoColumns.AVATAR + " varchar(255), ")
			.append(UserInfoColumns.SCHOOL_NAME + " varchar(512), ")
			.append(UserInfoColumns.SCHOOL_ID + " integer, ")
			.append(UserInfoColumns.SCHOOL_PROVICNE + " integer, ")
			.append(UserInfoColumns.SCHOOL_CITY + " integer, ")
			.append(UserInfoColumns.SCHOOL_TOWN + " integer, ")
			.append(UserInfoColumns.TOKEN + " varchar(256))")
			.toString();

	/**
	 * This order differs from the table's and is the contract for UserInfoDao.fromCursor, which
	 * reads index 0 as _id through index 11 as userRole; reordering either side breaks the other.
	 */
	public static String[] getColumnNames() {
		return new String[] { BaseColumns._ID, USER_ID, USER_NAME, AVATAR,
				SCHOOL_NAME, SCHOOL_ID, SCHOOL_PROVICNE, SCHOOL_CITY,
				SCHOOL_TOWN, TOKEN, PASSWORD, USER_ROLE };
	}

	public final static String USER_ID = "userId";
	public final static String USER_NAME = "userName";
	public final static String USER_ROLE = "userRole";
	/**
	 * 用户头像
	 */
	public final static String AVATAR = "avator";
	/**
	 * 用户学校
	 */
	public final static String SCHOOL_NAME = "schoolName";

	public final static String SCHOOL_ID = "schoolId";

	public final static String SCHOOL_PROVICNE = "schoolProvicne";

	public final static String SCHOOL_CITY = "schoolCity";

	public final static String SCHOOL_TOWN = "schoolTown";

	public final static String TOKEN = "token";

	public final static String PASSWORD = "password";

}
