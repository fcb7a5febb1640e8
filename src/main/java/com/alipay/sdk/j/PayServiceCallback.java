/*
 * Receives callbacks from the bound wallet service and starts the activity it names through the
 * activity held on the shared binding. isHideLoadingScreen always answers false, and payEnd takes
 * no action.
 */
package com.alipay.sdk.j;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.IRemoteServiceCallback;

final class PayServiceCallback extends IRemoteServiceCallback.Stub {
	private PayServiceBinding binding;

	PayServiceCallback(PayServiceBinding binding) {
		super();
		this.binding = binding;
	}

	@Override
	public final boolean isHideLoadingScreen() {
		return false;
	}

	@Override
	public final void payEnd(boolean arg, String memo) {
	}

	@Override
	public final void startActivity(String packageName, String componentName,
			int callingPid, Bundle extras) {
		// MAIN action with no data; the explicit class name set below picks the target.
		Intent intent = new Intent("android.intent.action.MAIN", null);
		// Caller's extras are reused, so CallingPid is written into that same bundle.
		Bundle bundle = extras == null ? new Bundle() : extras;
		try {
			// Any exception here leaves the intent without extras but the launch still goes ahead.
			bundle.putInt("CallingPid", callingPid);
			intent.putExtras(bundle);
		} catch (Exception ex) {
		}
		// Without a launcher the intent is dropped silently.
		intent.setClassName(packageName, componentName);
		if (this.binding.activity != null) {
			this.binding.activity.startActivity(intent);
		}
	}
}
