/*
 * Callback contract for an RPC's lifecycle: start, success, failure, cancellation and timeout.
 */
package com.alipay.android.http.core;

public interface RpcListener {

	public abstract void onStart();

	public abstract void onSuccess();

	public abstract void onFailure();

	public abstract void onCancel();

	public abstract void onTimeout();

}
