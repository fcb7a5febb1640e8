/*
 * Implementations are built around the reply body and produce the result when parse is called.
 */
package com.alipay.android.http.core.serialization;

/**
 * Turns a reply body into the called method's result.
 */
public interface ResponseDeserializer {
	Object parse();
}
