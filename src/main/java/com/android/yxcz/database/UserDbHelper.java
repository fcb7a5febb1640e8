/*
 * Opens the "datas" SQLite database at schema version 5. onCreate defines the users table with an
 * integer _id key plus username, password, mobile, sessionid and login_flag columns.
 * SQLiteOpenHelper calls onCreate on first open and onUpgrade when the stored version is lower.
 */
package com.android.yxcz.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class UserDbHelper extends SQLiteOpenHelper {
	private static int DB_VERSION = 5;
	private static String DB_NAME = "datas";
	private static String TABLE_USERS = "users";
	private static String COL_USERNAME = "username";
	private static String COL_PASSWORD = "password";
	private static String COL_MOBILE = "mobile";
	private static String COL_SESSIONID = "sessionid";
	private static String COL_LOGIN_FLAG = "login_flag";

	public UserDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// username has no unique constraint, so rows with the same username can coexist.
		db.execSQL("create table users( _id INTEGER primary key, username TEXT ,"
				+ "password TEXT ,mobile TEXT ,sessionid INTEGER ,login_flag INTEGER);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Any upgrade drops and recreates the table, so raising DB_VERSION erases every stored
		// account.
		db.execSQL("DROP TABLE IF EXISTS users");
		onCreate(db);
	}

}
