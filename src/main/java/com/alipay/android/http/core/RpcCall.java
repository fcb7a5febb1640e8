package com.alipay.android.http.core;

/**
 * cancel() only sets a flag. The code running the call decides whether to check it.
 */
public abstract class RpcCall {
	private RpcResponse response;

	private boolean cancelled;

	public RpcCall() {
		this.cancelled = false;
	}

	public final void cancel() {
		this.cancelled = true;
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	private void setResponse(RpcResponse response) {
		this.response = response;
	}

	public final RpcResponse getResponse() {
		return response;
	}

}
