/*
 * Schedules an RpcCall for asynchronous execution and returns a Future for its outcome.
 */
package com.alipay.android.http.core;

import java.util.concurrent.Future;

public interface RpcExecutor {
	public abstract Future submit(RpcCall call);
}
