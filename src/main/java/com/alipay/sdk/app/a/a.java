package com.alipay.sdk.app.a;

import android.util.Log;

/**
 * Logs an error of a part of the SDK.
 */
public final class a {
	public static void a(String category, String name, Throwable throwable) {
		Log.e(category, name, throwable);
	}
}
