package com.alipay.sdk.j;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.IRemoteServiceCallback;

final class i extends IRemoteServiceCallback.Stub {
	private f a;

	i(f payService) {
		super();
		this.a = payService;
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
		Intent intent = new Intent("android.intent.action.MAIN", null);
		// Caller's extras are reused, so CallingPid is written into that same bundle.
		Bundle bundle = extras == null ? new Bundle() : extras;
		try {
			bundle.putInt("CallingPid", callingPid);
			intent.putExtras(bundle);
		} catch (Exception ex) {
		}
		// Without a launcher the intent is dropped silently.
		intent.setClassName(packageName, componentName);
		if (this.a.a_3 != null) {
			this.a.a_3.startActivity(intent);
		}
	}
}
