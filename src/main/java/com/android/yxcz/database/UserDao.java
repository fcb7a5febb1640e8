/*
 * Stores saved accounts in the "users" SQLite table, opened through UserDbHelper, and maps rows to
 * ResponseInfo objects. Every method opens the database itself. Changes go through update, insert
 * or delete, keyed on username or mobile. The synchronized methods serialize only against each
 * other on this instance; the delete methods are not synchronized.
 */
package com.android.yxcz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yxcz.data.ResponseInfo;
import com.android.image.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public final class UserDao {
	private Context context;
	private UserDbHelper dbHelper;

	public UserDao(Context context) {
		this.dbHelper = new UserDbHelper(context);
	}

	/**
	 * The distinct flag compares all columns including _id, so every row is returned. Only
	 * username, password and mobile are copied; sessionid and login_flag are not read here.
	 */
	public final List getAllUsers() {
		List list = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(true, "users", null, null, null, null, null,
				null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ResponseInfo user= new ResponseInfo();
				user.setUsername(cursor.getString(cursor
						.getColumnIndex("username")));
				user.setPassword(cursor.getString(cursor
						.getColumnIndex("password")));
				user.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
				list.add(user);
			}
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Fills the passed object in place and adds that same instance once per matching row. With two
	 * matching rows the list holds one object twice, carrying the last row's values. sessionid and
	 * login_flag are not read.
	 */
	public final List loadUserByName(ResponseInfo user) {
		List list = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("users", null, "username = ?",
				new String[] { user.getUsername() }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				user.setUsername(cursor.getString(cursor
						.getColumnIndex("username")));
				user.setPassword(cursor.getString(cursor
						.getColumnIndex("password")));
				user.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
				list.add(user);
			}
		}
		return list;
	}

	/**
	 * Sets the password on every row with the user's username; when no row matches, nothing
	 * changes.
	 */
	public final synchronized void updatePassword(ResponseInfo user,
			String newPassword) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("password", newPassword);
		db.update("users", values, "username = ?",
				new String[] { user.getUsername() });
		db.close();
	}

	/**
	 * Sets both password and mobile on every row with the user's username, in one update.
	 */
	public final synchronized void updatePasswordAndMobile(ResponseInfo user,
			String newPassword, String mobile) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("password", newPassword);
		values.put("mobile", mobile);
		db.update("users", values, "username = ?",
				new String[] { user.getUsername()});
		db.close();
	}

	/**
	 * Removes every row with this username, duplicates included.
	 */
	public final void deleteUserByUsername(String username) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("users", "username = ?", new String[] { username });
		db.close();
	}

	/**
	 * Rewrites the mobile of all rows with this username and leaves the password as is.
	 */
	public final synchronized void updateMobile(String username, String mobile) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("mobile", mobile);
		db.update("users", values, "username = ?", new String[] { username });
		db.close();
	}

	/**
	 * Appends a new row without checking for an existing username, so calling it twice with the
	 * same name creates two rows.
	 */
	public final synchronized void insertUser(String username, String password,
			String mobile, int sessionid, int login_flag) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", username);
		values.put("password", password);
		values.put("mobile", mobile);
		values.put("sessionid", sessionid);
		values.put("login_flag", 1);
		db.insert("users", null, values);
		db.close();
	}

	/**
	 * Inserts a row from all five ResponseInfo fields. Like insertUser it never replaces an
	 * existing row for the username; the update methods or saveUserContact change an existing one.
	 */
	public final synchronized void saveUser(ResponseInfo user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		values.put("password", user.getPassword());
		values.put("mobile", user.getMobile());
		values.put("sessionid", user.getSessionId());
		values.put("login_flag", user.getLoginFlag());
		db.insert("users", null, values);
		db.close();
	}

	/**
	 * Deletes every row with this mobile, which may cover several usernames.
	 */
	public final void deleteUserByMobile(String mobile) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("users", "mobile = ?", new String[] { mobile });
		db.close();
	}

	/**
	 * Unlike loadUserByName, builds a new ResponseInfo per row and also reads sessionid and
	 * login_flag, so each list entry is a separate object.
	 */
	public final List findUsersByUsername(String username) {
		List list = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("users", null, "username = ?",
				new String[] { username }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int index = cursor.getColumnIndex("username");
				ResponseInfo user=new ResponseInfo();
				user.setUsername(cursor.getString(index));
				user.setPassword(cursor.getString(cursor
						.getColumnIndex("password")));
				user.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
				user.setSessionId(cursor.getInt(cursor.getColumnIndex("sessionid")));
				user.setLoginFlag(cursor.getInt(cursor.getColumnIndex("login_flag")));
				list.add(user);
			}
		}
		return list;
	}

	/**
	 * Same effect as deleteUserByUsername, taking the name from the object.
	 */
	public final void removeUser(ResponseInfo user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("users", "username = ?", new String[] { user.getUsername() });
		db.close();
	}

	/**
	 * Same mapping as findUsersByUsername but matched on mobile; an empty list means no saved
	 * account has that number.
	 */
	public final List findUsersByMobile(String mobile) {
		List list = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("users", null, "mobile = ?",
				new String[] { mobile }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int index = cursor.getColumnIndex("username");
				ResponseInfo user=new ResponseInfo();
				user.setUsername(cursor.getString(index));
				user.setPassword(cursor.getString(cursor
						.getColumnIndex("password")));
				user.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
				user.setSessionId(cursor.getInt(cursor.getColumnIndex("sessionid")));
				user.setLoginFlag(cursor.getInt(cursor.getColumnIndex("login_flag")));
				list.add(user);
			}
		}
		return list;
	}

	/**
	 * Overwrites password and mobile for every row with the username and logs the new mobile.
	 */
	public final synchronized void saveUserContact(ResponseInfo user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Logger.logInfo("更新的手机为:" + user.getMobile());
		ContentValues values = new ContentValues();
		values.put("password", user.getPassword());
		values.put("mobile", user.getMobile());
		db.update("users", values, "username = ?",
				new String[] { user.getUsername()});
		db.close();
	}
}
