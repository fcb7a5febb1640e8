/*
 * produce wraps the serialized body in an HttpRequest2 sent as application/json, with the request
 * id as parameter "id" and the operation type in an Operation-Type header. It submits the request
 * to the transport's manager and blocks on the returned future until the reply's bytes arrive.
 */
package com.alipay.android.http.core;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicHeader;

/**
 * Sends a serialized call to the transport's address through its manager and produces the reply's
 * bytes. A transport failure becomes an RpcException that names the operation.
 */
final class RpcInvocation implements Producer {
	private final RequestContext transport;
	private final int requestId;
	private final String operationType;
	private final byte[] body;
	private final boolean log;

	RpcInvocation(RequestContext transport, Method method, int requestId, String operationType, byte[] body,
			boolean log) {
		this.transport = transport;
		this.requestId = requestId;
		this.operationType = operationType;
		this.body = body;
		this.log = log;
	}

	@Override
	public Object produce() {
		HttpRequest2 request = new HttpRequest2(transport.getUrl());
		request.setBody(body);
		request.setContentType("application/json");
		request.addParam("id", String.valueOf(requestId));
		request.addHeader(new BasicHeader("Operation-Type", operationType));
		if (log) {
			Log.i("RpcInvocation", operationType + " #" + requestId + " -> " + transport.getUrl());
		}
		try {
			// get() blocks the calling thread until a pool thread finishes the request; only the
			// client's socket timeouts limit the wait.
			return ((HttpResponse2) transport.getManager().submit(request).get()).getData();
		} catch (ExecutionException e) {
			// Only an HttpTransportException carries a code; every other cause gives 0. Example: a
			// 503 reply becomes RpcException(503, "op: " plus the exception's message).
			int code = e.getCause() instanceof HttpTransportException
					? ((HttpTransportException) e.getCause()).getErrorCode() : 0;
			throw new RpcException(code, operationType + ": " + e.getCause().getMessage(), e.getCause());
		} catch (InterruptedException e) {
			// An interrupted wait also maps to code 0 and keeps the InterruptedException as cause.
			throw new RpcException(0, operationType + ": interrupted", e);
		}
	}
}
