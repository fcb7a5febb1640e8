// Stand-in for the outside utility class com.sdk.core.common.util.StringUtils: hands on to Android's TextUtils.
package com.sdk.core.common.util;

import android.text.TextUtils;

public final class StringUtils {
	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}
}
