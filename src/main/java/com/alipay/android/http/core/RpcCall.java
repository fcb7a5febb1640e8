/*
 * Base for a unit of RPC work that carries a cancel flag and the response Payload; only package
 * code can store the response, while any caller can cancel the call or read the response.
 */
package com.alipay.android.http.core;

public abstract class RpcCall {
	private Payload response;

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

	final void setResponse(Payload response) {
		this.response = response;
	}

	public final Payload getResponse() {
		return response;
	}

}
