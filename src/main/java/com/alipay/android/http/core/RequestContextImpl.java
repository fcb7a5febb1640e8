package com.alipay.android.http.core;

import android.content.Context;

/**
 * The transport of the proxies ServiceFactory makes: the gateway address is the method name the
 * caller sets in RpcParams, sent through the app's HttpManager.
 */
final class RequestContextImpl implements RequestContext {
	private final ServiceFactory factory;
	private final RpcParams params;

	RequestContextImpl(ServiceFactory factory, RpcParams params) {
		this.factory = factory;
		this.params = params;
	}

	@Override
	public String getUrl() {
		return params.getMethodName();
	}

	@Override
	public RpcExecutor getManager() {
		return HttpManager.getInstance(factory.context);
	}

	@Override
	public RpcParams getConfig() {
		return params;
	}

	@Override
	public boolean isSecure() {
		return getUrl() != null && getUrl().startsWith("https");
	}

	@Override
	public Context getContext() {
		return factory.context;
	}
}
