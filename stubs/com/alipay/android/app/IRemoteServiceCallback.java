// Stand-in for the Alipay wallet app's AIDL callback interface (a billing host that is not on this machine).
package com.alipay.android.app;

import android.os.Binder;
import android.os.Bundle;

public interface IRemoteServiceCallback {
	boolean isHideLoadingScreen();

	void payEnd(boolean success, String memo);

	void startActivity(String packageName, String className, int callingPid, Bundle extras);

	/**
	 * Empty here, unlike an AIDL Stub, whose onTransact unpacks calls into these methods.
	 */
	abstract class Stub extends Binder implements IRemoteServiceCallback {
	}
}
