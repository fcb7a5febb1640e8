/*
 * Turns the service's binder into the IAlixPay interface and publishes it on the shared binding.
 * notify wakes only a single thread waiting on the lock, so a second waiter stays blocked until
 * something else notifies.
 */
package com.alipay.sdk.j;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

final class PayServiceConnection implements ServiceConnection {
	private PayServiceBinding binding;

	PayServiceConnection(PayServiceBinding binding) {
		this.binding = binding;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// Sets the service before notify under the same lock, so a waiter that wakes and reads it sees
		// the new value.
		synchronized (this.binding.lock) {
			this.binding.service = IAlixPay.Stub
					.asInterface(service);
			// wake up the thread waiting for the binding
			this.binding.lock.notify();
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Clears without the lock and without notify.
		this.binding.service = null;
	}
}
