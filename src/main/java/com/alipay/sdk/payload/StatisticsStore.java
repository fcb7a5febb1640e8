/*
 * Reads, writes and removes single string values in the app's default SharedPreferences. Each
 * write or removal uses commit, which finishes before the call returns, so a getString that
 * follows sees the new value.
 */
package com.alipay.sdk.payload;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps statistics records in the app's preferences.
 */
public final class StatisticsStore {
	public static String getString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static void remove(Context context, String key) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).commit();
	}
}
