/*
 * Runs one RPC per proxied method call on the calling thread. It rejects the main thread, takes
 * the operation type from the method's Label annotation and the logging flag from Loggable, and
 * numbers the request. It then serializes the arguments to JSON, obtains response bytes from an
 * RpcInvocation over the factory's transport, and parses them into the method's generic return
 * type. ThreadLocal slots hold optional request attachments and the result, and both are reset at
 * the start of each call.
 */
package com.alipay.android.http.core;

import android.os.Looper;

import com.alipay.android.http.core.serialization.JsonRequestSerializer;
import com.alipay.android.http.core.serialization.JsonResponseDeserializer;
import com.alipay.android.http.core.serialization.RequestSerializer;
import com.alipay.android.http.core.serialization.ResponseDeserializer;
import com.alipay.json.proxy.ProxyFactory;
import com.alipay.meta.annotation.Label;
import com.alipay.rpc.annotation.Loggable;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

public final class RpcInvoker {

	/**
	 * Calls run only while state is STATE_IDLE (0); in any other state invoke skips the remote
	 * call and returns null.
	 */
	private byte state = 0;

	private static final byte STATE_IDLE = 0;

	private static final byte STATE_BUSY = 1;

	private ProxyFactory factory;

	/**
	 * Shared across threads; incrementAndGet gives 1 to the first request, 2 to the next, and so
	 * on.
	 */
	private AtomicInteger requestIds;

	private static final ThreadLocal resultHolder = new ThreadLocal();

	private static final ThreadLocal attachments = new ThreadLocal();

	public RpcInvoker(ProxyFactory factory) {
		this.factory = factory;
		this.requestIds = new AtomicInteger();
	}

	private Producer createInvocation(Method method, int requestId,
			String operationType, byte[] requestContent, boolean log) {
		return new RpcInvocation(this.factory.getTransport(), method,
				requestId, operationType, requestContent, log);
	}

	private static ResponseDeserializer createDecoder(Type returnType, byte[] responseContent) {
		return new JsonResponseDeserializer(
				returnType, responseContent);
	}

	private static RequestSerializer createRequest(
			int requestId, String operationType, Object[] arguments) {
		return new JsonRequestSerializer(requestId,
				operationType, arguments);
	}

	private void markBusy() {
		this.state = 1;
	}

	private FutureTask markIdle() {
		this.state = 0;
		return null;
	}

	/**
	 * Creates the thread's map lazily on the first put; a later put with the same key replaces the
	 * earlier value.
	 */
	private static void putAttachment(String key, Object value) {
		if (attachments.get() == null) {
			attachments.set(new HashMap());
		}

		((Map) attachments.get()).put(key, value);
	}

	private static void clearState() {
	}

	private static void resetAttachments() {
	}

	private static void throwError(RpcException error) {
		throw error;
	}

	public final Object invoke(Object proxy, Class<?> serviceType,
			Method method, Object[] arguments) {
		boolean log = true;

		// Looper.myLooper() is null on threads without a looper, and those threads are allowed;
		// only the main looper's thread is refused.
		if ((Looper.myLooper() != null)
				&& (Looper.myLooper() == Looper.getMainLooper())) {
			throw new IllegalThreadStateException(
					"can't in main thread call rpc .");
		}

		Label operationType = method.getAnnotation(Label.class);
		Loggable logAnnotation = method.getAnnotation(Loggable.class);

		if (logAnnotation == null) {
			log = false;
		} else {
			log = true;
		}

		Type returnType = method.getGenericReturnType();
		method.getAnnotations();
		// Clears both thread-local slots so that values from an earlier call on this thread cannot
		// carry into this one.
		resultHolder.set(null);
		attachments.set(null);

		if (operationType == null) {
			throw new IllegalStateException("OperationType must be set.");
		}

		String operationTypee = operationType.value();

		int requestId = this.requestIds.incrementAndGet();

		try {
			if (this.state == 0) {
				RequestSerializer request = createRequest(
						requestId, operationTypee, arguments);

				if (attachments.get() != null) {
					request.setAttachments((Map) attachments
							.get());
				}

				byte[] requestContent = request.serialize();
				Producer invocation = createInvocation(method, requestId,
						operationTypee, requestContent, log);
				byte[] responseContent = (byte[]) invocation.produce();
				attachments.set(null);
				ResponseDeserializer decoder = createDecoder(returnType,
						responseContent);
				Object result = decoder.parse();

				// For void methods the holder stays null, so the call returns null whatever was
				// parsed.
				if (returnType != Void.TYPE) {
					resultHolder.set(result);
				}

				return resultHolder.get();
			}
		} catch (RpcException ex) {
			ex.setDetail(operationTypee);
			throwError(ex);
		}

		return resultHolder.get();
	}

	/**
	 * Performs the same serialize, produce and clear-attachments steps as invoke, then returns the
	 * raw response bytes without parsing them.
	 */
	private byte[] invokeRemote(Method method, Object[] arguments,
			String operationTypee, int requestId, boolean log) {
		RequestSerializer request = createRequest(requestId, operationTypee,
				arguments);

		if (attachments.get() != null) {
			request.setAttachments((Map) attachments
					.get());
		}

		byte[] requestContent = request.serialize();
		Producer invocation = createInvocation(method, requestId,
				operationTypee, requestContent, log);
		byte[] responseContent = (byte[]) invocation.produce();
		attachments.set(null);
		return responseContent;
	}
}
