/*
 * Turns a service interface into a dynamic proxy whose method calls pass through ProxyHandler to
 * an RpcInvoker bound to the given RequestContext transport.
 */
package com.alipay.android.http.core;

import com.alipay.json.proxy.ProxyFactory;

import java.lang.reflect.Proxy;

public final class RpcClient {

	private RequestContext transport;

	private RpcInvoker invoker;

	public RpcClient(RequestContext transport) {
		this.transport = transport;
		this.invoker = new RpcInvoker(new ProxyFactory(transport));
	}

	public final RequestContext getTransport() {
		return this.transport;
	}

	/**
	 * externalItf must be an interface, as Proxy.newProxyInstance requires; otherwise that call
	 * throws IllegalArgumentException.
	 */
	public final Object createProxy(Class<?> externalItf) {
		Object proxy = Proxy.newProxyInstance(externalItf.getClassLoader(),
				new Class<?>[] { externalItf }, new ProxyHandler(transport,
						externalItf, invoker));

		return proxy;
	}

}
