/*
 * Builds client proxies for service interfaces. Each create call makes a fresh RequestContextImpl
 * from this factory and the given params and passes it to ProxyFactory, which returns an object
 * implementing the requested class.
 */
package com.alipay.android.http.core;

import android.content.Context;

import com.alipay.json.proxy.ProxyFactory;

/**
 * Android Service Factory
 * 
 */
public final class ServiceFactory extends RpcFactory {
    
    Context context;
    
    public ServiceFactory(Context context) {
        this.context = context;
    }

    private RequestContext createRequestContext(RpcParams params) {
        return new RequestContextImpl(this, params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object create(Class clazz, RpcParams params) {
        return new ProxyFactory(createRequestContext(params)).createProxy(clazz);
    }
}
