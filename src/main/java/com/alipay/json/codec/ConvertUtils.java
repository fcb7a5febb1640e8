/*
 * Serves JsonMapper as the converter for the exact type Object, turning untyped JSON objects into
 * maps and arrays into lists. It also holds static helpers that read a shared preference, test for
 * blank strings and read a file as UTF-8.
 */
package com.alipay.json.codec;

import android.content.Context;

import com.alipay.json.proxy.ProxyFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers for the codec and its cache, and the converter for values typed only as Object: JSON
 * objects become maps and arrays lists.
 */
final class ConvertUtils implements TypeConverter {
	@Override
	public final boolean supports(Class<?> type) {
		// Only Object itself matches, not its subclasses, so other types go to their own
		// converters.
		return Object.class.equals(type);
	}

	@Override
	public final Object deserialize(Object obj, Type type) {
		if (obj instanceof JSONObject) {
			return JsonMapper.convert(obj, Map.class);
		} else if (obj instanceof JSONArray) {
			return JsonMapper.convert(obj, List.class);
		}
		// Strings, numbers, booleans and anything else pass through unchanged.
		return obj;
	}

	static String readPreference(Context context, String file, String key, String defValue) {
		// MODE_PRIVATE keeps the preference file to this app.
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
	}

	static boolean isBlank(String s) {
		// A string of only whitespace counts as blank: " \t" is blank, " a " is not.
		return s == null || s.trim().length() == 0;
	}

	static String readFile(String dir, String name) throws IOException {
		return new String(ProxyFactory.readFileBytes(new File(dir, name)), "utf-8");
	}
}
