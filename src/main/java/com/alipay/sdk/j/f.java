package com.alipay.sdk.j;

import android.app.Activity;

import com.alipay.android.app.IAlixPay;

/**
 * Owner of the wallet-service binding: the lock c, the bound service b_3, the activity a_3.
 */
final class f {
	final Object c = new Object();
	IAlixPay b_3;
	Activity a_3;
}
