/*
 * Writes info-level Android log lines that start with a fixed label, gated by a static flag that
 * the static initializer turns on; exceptions print their stack trace under the same flag.
 */
package com.android.image.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;

/**
 * @说明 日志记录管理类
 */
public final class Logger {
	private static HashSet cache;
	private static boolean debugEnabled;

	private static String tag;

	static {
		new HashSet();
		debugEnabled = true;
	}

	// 获取日志标识
	private static String getLogPrefix() {
		return "橙子sdk日志:";
	}

	// 记录异常信息
	private static void logException(Exception exception) {
		if (debugEnabled) {
			exception.printStackTrace();
		}
	}

	// 记录详细信息
	public static void logInfo(Object msg) {
		if (debugEnabled) {
			// No shown code sets tag, so the first call sets it to "DEBUG".
			if (TextUtils.isEmpty(tag)) {
				tag = "DEBUG";
			}
			// A null message logs only the prefix.
			Log.i(tag, getLogPrefix() + (msg != null ? msg.toString() : ""));
		}
	}
}
