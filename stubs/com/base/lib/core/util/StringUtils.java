// Stand-in for the outside utility class com.base.lib.core.util.StringUtils: hands on to Android's TextUtils.
package com.base.lib.core.util;

import android.text.TextUtils;

public final class StringUtils {
	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}
}
