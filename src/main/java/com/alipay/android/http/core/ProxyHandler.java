/*
 * Dynamic-proxy handler that forwards every interface method call, together with the service type
 * it was created for, to a shared RpcInvoker, which performs the remote call and returns its
 * result.
 */
package com.alipay.android.http.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {

	private Class<?> serviceType;

	private RequestContext transport;

	private RpcInvoker invoker;

	public ProxyHandler(RequestContext transport, Class<?> serviceType,
			RpcInvoker invoker) {
		this.serviceType = serviceType;
		this.invoker = invoker;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) {
		return this.invoker.invoke(proxy, this.serviceType, method, args);
	}
}
