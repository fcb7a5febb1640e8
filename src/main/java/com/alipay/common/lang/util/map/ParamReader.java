/*
 * A null map and a key mapped to null both give defValue; any other value comes back through
 * toString, so 5 gives "5".
 */
package com.alipay.common.lang.util.map;

import java.util.Map;

/**
 * Reads a map's value as a string, with a default when it is missing.
 */
public final class ParamReader {
	public static String getString(Map params, String key, String defValue) {
		Object value = params == null ? null : params.get(key);
		return value == null ? defValue : value.toString();
	}
}
