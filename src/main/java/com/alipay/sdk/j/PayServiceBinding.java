/*
 * Shared by PayServiceConnection and PayServiceCallback; the connection sets service and notifies
 * on lock, and the callback launches through activity.
 */
package com.alipay.sdk.j;

import android.app.Activity;

import com.alipay.android.app.IAlixPay;

/**
 * Owner of the wallet-service binding: the lock, the bound service and the activity.
 */
final class PayServiceBinding {
	final Object lock = new Object();
	IAlixPay service;
	Activity activity;
}
