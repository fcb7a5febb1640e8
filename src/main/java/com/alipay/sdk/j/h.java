package com.alipay.sdk.j;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

final class h implements ServiceConnection {
	private f a;

	h(f payService) {
		this.a = payService;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// Sets b_3 before notify under the same lock, so a waiter that wakes and reads b_3 sees
		// the new value.
		synchronized (this.a.c) {
			this.a.b_3 = IAlixPay.Stub
					.asInterface(service);
			// wake up the thread waiting for the binding
			this.a.c.notify();
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Clears without the lock and without notify.
		this.a.b_3 = null;
	}
}
