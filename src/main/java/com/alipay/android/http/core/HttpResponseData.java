/*
 * Keeps the header array it is given, without copying it; RequestCallable fills it from
 * getAllHeaders.
 */
package com.alipay.android.http.core;

import org.apache.http.Header;

/**
 * The headers of an HTTP response, kept beside its body in HttpResponse2.
 */
public final class HttpResponseData {
	final Header[] headers;

	HttpResponseData(Header[] headers) {
		this.headers = headers;
	}
}
