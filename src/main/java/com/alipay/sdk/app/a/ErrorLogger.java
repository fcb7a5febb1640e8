/*
 * Logs at error level with category as the tag, name as the message and the throwable's stack
 * trace.
 */
package com.alipay.sdk.app.a;

import android.util.Log;

/**
 * Logs an error of a part of the SDK.
 */
public final class ErrorLogger {
	public static void log(String category, String name, Throwable throwable) {
		Log.e(category, name, throwable);
	}
}
