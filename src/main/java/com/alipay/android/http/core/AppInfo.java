/*
 * Reports whether the running app is debuggable, reading the package's FLAG_DEBUGGABLE bit once
 * and caching the answer in a static field.
 */
package com.alipay.android.http.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class AppInfo {

	private static String targetPackage = "com.eg.android.AlipayGphoneRC";

	private static Boolean debuggableFlag = null;

	public static final boolean isDebuggable(Context context) {
		if (debuggableFlag != null) {
			return debuggableFlag;
		} else {
			try {
				debuggableFlag = (context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), 0).flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
			} catch (Exception e) {
				// A failed lookup returns false without caching anything, so the next call tries
				// the package manager again.
				return false;
			}

			return debuggableFlag;
		}
	}
}
