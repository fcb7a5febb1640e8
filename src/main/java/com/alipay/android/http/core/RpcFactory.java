/*
 * Abstract factory that builds an object for a given interface type from RpcParams.
 */
package com.alipay.android.http.core;

public abstract class RpcFactory {

	public abstract Object create(Class<?> externalItf, RpcParams rpcParams);

}
