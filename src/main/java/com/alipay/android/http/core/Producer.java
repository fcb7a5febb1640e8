/*
 * Supplies one value on demand; RpcInvoker casts each produced value to raw response bytes.
 */
package com.alipay.android.http.core;

public interface Producer {
	Object produce();
}
