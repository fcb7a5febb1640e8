/*
 * Stores user and app settings in the private SharedPreferences file usermsg, one key per setting,
 * with a manifest meta-data fallback. Each getter reads its key and, when the key is missing (null
 * for strings, 0 for ints), reads the same-named meta-data entry. Each setter writes its key and
 * commits synchronously, returning whether the write succeeded. The bind-user list is one string
 * of names, each followed by '&', which appendBindUser extends and removeBindUser rebuilds.
 * Getters never write the fallback back, so meta-data is read on every call until a setter stores
 * a value.
 */
package com.android.image.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class UserPrefs {
	
	/* ----------------------------------------------------------
	 * 配置文件相关的参数
	 * ---------------------------------------------------------- */
	private static String prefsName = "usermsg";
	
	/* ----------------------------------------------------------
	 * 用户信息.
	 * ---------------------------------------------------------- */
	
	/** 获取  AppId */
	private static String getAppId(Context context){
		// Every method here opens this same file in MODE_PRIVATE, so each getter sees what its
		// matching setter committed.
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String cachedValue = usermsg.getString("appid", null);
		// Only a missing key falls back to meta-data; a stored empty string is returned as is.
		if (cachedValue == null) {
			cachedValue = UserPrefs.getMetaDataString(context, "appid");
		}
		return cachedValue;
	}
	/** 设置  AppId */
	private static boolean setAppId(Context context, String appId){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putString("appid", appId);
		// commit writes synchronously and returns false when the write fails, which becomes this
		// method's result.
		return editor.commit();
	}
	
	/** 获取  Mode */
	private static int getMode (Context context) {
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// 0 doubles as "not set", so a stored mode of 0 cannot be told apart from a missing one
		// and still triggers the meta-data lookup.
		int cachedValue = usermsg.getInt("mode", 0);
		if (cachedValue == 0) {
			// getMetaDataInt returns 0 when the meta-data or the key is absent, so the result then
			// stays 0.
			cachedValue = UserPrefs.getMetaDataInt(context, "mode");
		}
		return cachedValue;
	}
	/** 设置 Mode */
	private static boolean setMode (Context context, int mode) {
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putInt("mode", mode);
		return editor.commit();
	}
	
	/** 获取  Labelling */
	private static int getLabelling(Context context){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		int cachedValue = usermsg.getInt("labelling", 0);
		// Same zero-as-missing rule: setLabelling(context, 0) is read back as the manifest
		// labelling value if there is one.
		if (cachedValue == 0) {
			cachedValue = UserPrefs.getMetaDataInt(context, "labelling");
		}
		return cachedValue;
	}
	/** 设置  Labelling */
	private static boolean setLabelling(Context context, int labelling){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putInt("labelling", labelling);
		return editor.commit();
	}
	
	/** 获得  Index */
	private static int getIndex(Context context){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		int cachedValue = usermsg.getInt("index", 0);
		// For example, with index 0 stored and manifest index 3, this returns 3; after
		// setIndex(context, 5) it returns 5.
		if (cachedValue == 0) {
			cachedValue = UserPrefs.getMetaDataInt(context, "index");
		}
		return cachedValue;
	}
	/** 设置  Index */
	private static boolean setIndex(Context context, int index){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putInt("index", index);
		return editor.commit();
	}
	
	/** 获取  savepic */
	private static int getSavePic(Context context){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		int cachedValue = usermsg.getInt("savepic", 0);
		// With nothing stored and no manifest entry, the result is 0.
		if (cachedValue == 0) {
			cachedValue = UserPrefs.getMetaDataInt(context, "savepic");
		}
		return cachedValue;
	}
	/** 设置  savepic */
	private static boolean setSavePic(Context context, int savepic){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putInt("savepic", savepic);
		return editor.commit();
	}
	
	/** 获取  User */
	private static String getUser(Context context) {
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String cachedValue = usermsg.getString("user", null);
		// A manifest value is returned but not cached, so each call without a stored user reads
		// the application info again.
		if (cachedValue == null) {
			cachedValue = UserPrefs.getMetaDataString(context, "user");
		}
		return cachedValue;
	}
	/** 设置  User */
	private static boolean setUser(Context context, String user){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putString("user", user);
		return editor.commit();
	}
	
	/** 获得  SignKey */
	private static String getSignKey(Context context) {
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String cachedValue = usermsg.getString("signkey", null);
		// Bundle.getString returns null when the meta-data value is not a string, such as a
		// numeric entry, so this can still return null.
		if (cachedValue == null) {
			cachedValue = UserPrefs.getMetaDataString(context, "signkey");
		}
		return cachedValue;
	}
	/** 设置  SignKey */
	private static boolean setSignKey(Context context, String signKey){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putString("signkey", signKey);
		return editor.commit();
	}
	
	/** 获取  SessionId */
	private static int getSessionId(Context context){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		int cachedValue = usermsg.getInt("sessionid", 0);
		// Bundle.getInt returns 0 for a missing or non-int value, so a string-typed manifest entry
		// yields 0 here.
		if (cachedValue == 0) {
			cachedValue = UserPrefs.getMetaDataInt(context, "sessionid");
		}
		return cachedValue;
	}
	/** 设置 SessionId */
	private static boolean setSessionId(Context context, int sessionid){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putInt("sessionid", sessionid);
		return editor.commit();
	}
	
	/** 获取 PkgId */
	private static int getPkgId(Context context){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		int cachedValue = usermsg.getInt("pkgid", 0);
		// Returns 0 when neither the preference nor an int meta-data entry exists.
		if (cachedValue == 0) {
			cachedValue = UserPrefs.getMetaDataInt(context, "pkgid");
		}
		return cachedValue;
	}
	/** 设置 PkgId */
	private static boolean setPkgId(Context context, int pkgid){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putInt("pkgid", pkgid);
		return editor.commit();
	}
	
	/** 获取  GameId */
	private static int getGameId(Context context){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		int cachedValue = usermsg.getInt("gameid", 0);
		// A stored non-zero gameid always wins over the manifest value.
		if (cachedValue == 0) {
			cachedValue = UserPrefs.getMetaDataInt(context, "gameid");
		}
		return cachedValue;
	}
	/** 设置 GameId */
	private static boolean setGameId(Context context, int gameid){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putInt("gameid", gameid);
		return editor.commit();
	}
	
	/** 获取  ChannelId */
	private static int getChannelId(Context context){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		int cachedValue = usermsg.getInt("channelid", 0);
		// Reads the key channelid, which is distinct from the appkeychannelId meta-data read by
		// UiUtils.
		if (cachedValue == 0) {
			cachedValue = UserPrefs.getMetaDataInt(context, "channelid");
		}
		return cachedValue;
	}
	/** 设置 ChannelId */
	private static boolean setChannelId(Context context, int channelid){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putInt("channelid", channelid);
		return editor.commit();
	}
	
	/** 获得  DeviceId */
	private static String getDeviceId(Context context){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String cachedValue = usermsg.getString("deviceid", null);
		// Null when neither the preference nor a string meta-data entry exists, so callers must
		// handle null.
		if (cachedValue == null) {
			cachedValue = UserPrefs.getMetaDataString(context, "deviceid");
		}
		return cachedValue;
	}
	/** 设置 DeviceId */
	private static boolean setDeviceId(Context context, String deviceid){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putString("deviceid", deviceid);
		return editor.commit();
	}
	
	/** 获取  Guser */
	private static String getGuser(Context context){  
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String cachedValue = usermsg.getString("guser", null);
		// Returns the stored guser, else the manifest string of the same name, else null.
		if (cachedValue == null) {
			cachedValue = UserPrefs.getMetaDataString(context, "guser");
		}
		return cachedValue;
	}
	/** 设置 Guser */
	private static boolean setGuser(Context context, String guser){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putString("guser", guser);
		return editor.commit();
	}
	
	/** 获取  所有绑定用户 */
	private static String getBindUsers(Context context) {
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String cachedValue = usermsg.getString("mobile_bind_users", null);
		// Unlike getBindUserList, a missing list becomes the empty string here, so appendBindUser
		// and removeBindUser can concatenate and split without a null check.
		if (cachedValue == null) {
			cachedValue = UserPrefs.getMetaDataString(context, "mobile_bind_users");
		}
		return cachedValue == null ? "" : cachedValue;
	}
	/** 获取  所有绑定用户 */
	private static String getBindUserList(Context context) {
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String cachedValue = usermsg.getString("mobile_bind_users", null);
		// Same lookup as getBindUsers, but null is returned when no list exists anywhere.
		if (cachedValue == null) {
			cachedValue = UserPrefs.getMetaDataString(context, "mobile_bind_users");
		}
		return cachedValue;
	}
	/** 添加 绑定用户 */
	private static boolean appendBindUser(Context context, String guser){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		
		// The current list is read before editing; the new name gets a trailing '&', so "a&" plus
		// "b" becomes "a&b&".
		String allusers = getBindUsers (context);
		
		System.out.println("allusers : "+allusers);
		// There is no duplicate check, so appending a name already present adds it a second time.
		StringBuilder temp = new StringBuilder().append(allusers).append(guser).append("&");
		editor.putString("mobile_bind_users", temp.toString());
		return editor.commit();
	}
	/** 删除 绑定用户 */
	private static boolean removeBindUser(Context context, String guser){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();

		List<String> templist = new ArrayList<String>();
		String allusers = getBindUsers (context);
		System.out.println("allusers : "+allusers);
		StringBuilder temp = new StringBuilder();
		// contains is a substring test, so this branch can run even when no whole entry matches;
		// the exact comparison below then keeps every entry.
		if (allusers.contains(guser)) {
			// split drops the trailing empty piece after the last '&', so "a&b&" gives [a, b].
			String[] tempArr = allusers.split("&");
			int len = tempArr.length;
			for (int i=0; i<len; i++) {
				// Removes every entry equal to guser, including duplicates; for example, removing
				// "a" from "a&b&a&" leaves "b&".
				if (!tempArr[i].equals(guser)) {
					templist.add(tempArr[i]);
				}
			}
			
		 	// When every entry is removed the builder stays empty, so an empty list is stored.
		 	if (templist.size() != 0) {
				int tempsize = templist.size();
				for (int i=0; i<tempsize; i++) {
					temp.append(templist.get(i)).append("&");
				}
			}
		} else {
			// When the name is absent, the list is written back as read, including the empty
			// string when nothing was stored.
			temp.append(allusers);
		}
		System.out.println("cut = allusers : "+temp.toString());
		editor.putString("mobile_bind_users", temp.toString());
		return editor.commit();
	}
	
	/** 获取  空白键值 */
	private static String getBlankKey(Context context) {
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Reads the same preference key as getEmptyKeyValue, so both getters see whatever either
		// setter stored.
		String cachedValue = usermsg.getString("", null);
		if (cachedValue == null) {
			cachedValue = UserPrefs.getMetaDataString(context, "");
		}
		return cachedValue;
	}
	/** 设置  空白值 */
	private static boolean setBlankKey(Context context, String value){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putString("", value);
		return editor.commit();
	}
	/** 获取  空白键值 */
	private static String getEmptyKeyValue(Context context) {
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Same lookup and fallback as getBlankKey.
		String cachedValue = usermsg.getString("", null);
		if (cachedValue == null) {
			cachedValue = UserPrefs.getMetaDataString(context, "");
		}
		return cachedValue;
	}
	/** 设置  空白值 */
	private static boolean setEmptyKeyValue(Context context, String value){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		editor.putString("", value);
		return editor.commit();
	}
	
	/** 获取  绑定的手机号码*/
	private static String getMobileNumber(Context context) {
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String key = "mobile_number";
		// The stored number wins; otherwise the manifest string of the same name is returned, else
		// null.
		String cachedValue = usermsg.getString(key, null);
		if (cachedValue == null) {
			cachedValue = UserPrefs.getMetaDataString(context, key);
		}
		return cachedValue;
	}
	/** 设置  绑定的手机号码 */
	private static boolean setMobileNumber(Context context, String value){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		String key = "mobile_number";
		editor.putString(key, value);
		return editor.commit();
	}
	
	/** 获取  手机号码绑定的用户 */
	private static String getMobileNumberBindUser(Context context) {
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String key = "mobile_number_bind_user";
		// Separate from the mobile_bind_users list: this holds one value, replaced on each set.
		String cachedValue = usermsg.getString(key, null);
		if (cachedValue == null) {
			cachedValue = UserPrefs.getMetaDataString(context, key);
		}
		return cachedValue;
	}
	/** 设置  手机号码绑定的用户 */
	private static boolean setMobileNumberBindUser(Context context, String value){
		SharedPreferences usermsg = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = usermsg.edit();
		String key = "mobile_number_bind_user";
		editor.putString(key, value);
		return editor.commit();
	}
	
	// 从 META_DATA 中读取配置信息
	private static String getMetaDataString(Context context, String key) {
		// A missing package is caught and logged, and null is returned, as it is for a null
		// metaData bundle or a missing key.
		String value = null;
		try {
			ApplicationInfo applicationInfo = context.getPackageManager().
					getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo != null) {
				Bundle bundle = applicationInfo.metaData;
				if (bundle != null) {
					value = bundle.getString(key);
				}
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}
	private static int getMetaDataInt(Context context, String key) {
		// 0 is also what Bundle.getInt returns for a missing or non-int key, so callers treat 0 as
		// "not available".
		int value = 0;
		try {
			ApplicationInfo applicationInfo = context.getPackageManager().
					getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo != null) {
				Bundle bundle = applicationInfo.metaData;
				if (bundle != null) {
					value = bundle.getInt(key);
				}
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}
}
