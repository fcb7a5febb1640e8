/*
 * Combines two jobs. The first is a static string cache kept encrypted in the private
 * SharedPreferences file openapi_file_pri, plus helpers that read files from external storage. The
 * second is a converter that stores java.util.Date as epoch milliseconds. The cache methods are
 * static synchronized and share one class lock, so put, get and clear never interleave.
 */
package com.alipay.json.codec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.alipay.security.crypto.CryptoUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;

public class OpenApiCache implements TypeConverter, Serializer {

	public static synchronized void init() {

	}

	/**
	 * Each id is stored under the key "openApi" + id. Any Throwable, including an encryption
	 * failure, is swallowed silently.
	 */
	public static synchronized void putCachedApi(Context context, String id,
			String cont) {
		try {

			SharedPreferences.Editor sp = context.getSharedPreferences("openapi_file_pri",
					Context.MODE_PRIVATE).edit();
			if (sp != null) {
				sp.putString("openApi" + id,
						CryptoUtils.encrypt(CryptoUtils.getKey(), cont));
				sp.commit();
			}
		} catch (Throwable e) {
		}

	}

	/**
	 * Returns "" when nothing is stored or when the decrypted text is blank.
	 */
	public static synchronized String getCachedApi(Context context, String id) {
		String spRet = "";
		spRet = ConvertUtils.readPreference(context,
				"openapi_file_pri", "openApi" + id, "");
		if (ConvertUtils.isBlank(spRet))
			return "";
		spRet = CryptoUtils.decrypt(CryptoUtils.getKey(), spRet);
		if (ConvertUtils.isBlank(spRet))
			return "";

		return spRet;
	}

	public static synchronized void clearCache(Context context) {
		SharedPreferences.Editor sp = context.getSharedPreferences("openapi_file_pri",
				Context.MODE_PRIVATE).edit();
		if (sp != null) {
			sp.clear();
			sp.commit();
		}
	}

	/**
	 * True only when storage is mounted, either read-write or read-only, and a storage directory
	 * exists.
	 */
	public static boolean isExternalStorageReady() {
		// 外存可用
		String storagePath = Environment.getExternalStorageState();
		if (storagePath != null && storagePath.length() > 0) {
			if (storagePath.equals(Environment.MEDIA_MOUNTED)
					|| storagePath.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				return Environment.getExternalStorageDirectory() != null;
			}
		}
		return false;
	}

	/**
	 * szName is relative to the external storage root; returns null when storage is unavailable,
	 * the file is missing, or reading throws.
	 */
	public static String readExternalFile(String szName) {
		try {
			if (isExternalStorageReady()) {
				String szPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				if (new File(szPath, szName).exists()) {
					return ConvertUtils.readFile(szPath, szName);
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public final Object serialize(Object obj) {
		return ((Date) obj).getTime();
	}

	@Override
	public final Object deserialize(Object obj, Type type) {
		// obj must be a Long: any other numeric box fails the cast, and null fails the unboxing.
		return new Date((Long) obj);
	}

	@Override
	public final boolean supports(Class<?> type) {
		return Date.class.isAssignableFrom(type);
	}
}
