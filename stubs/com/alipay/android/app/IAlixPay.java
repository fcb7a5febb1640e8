// Stand-in for the Alipay wallet app's AIDL service interface (a billing host that is not on this machine).
package com.alipay.android.app;

import android.os.IBinder;

public interface IAlixPay {
	abstract class Stub {
		/**
		 * Gives null for a remote binder, unlike AIDL's generated asInterface, which wraps it in a
		 * proxy.
		 */
		public static IAlixPay asInterface(IBinder service) {
			return service instanceof IAlixPay ? (IAlixPay) service : null;
		}
	}
}
