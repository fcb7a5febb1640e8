/*
 * Request interceptor that logs a description of each outgoing HttpUriRequest before it is sent,
 * but only when the owning ClientAgent has a logger that is loggable at its tag and priority.
 */
package com.alipay.android.http.core;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

final class LoggingInterceptor implements HttpRequestInterceptor {

	private ClientAgent engine;

	LoggingInterceptor(ClientAgent engine) {
		this.engine = engine;
	}

	public final void process(HttpRequest request, HttpContext context) {
		if (this.engine.logger != null
				&& this.engine.logger.isLoggable()) {
			if (request instanceof HttpUriRequest) {
				this.engine.logger.log(ClientAgent.describeRequest(
						(HttpUriRequest) request, false));
			}
		}
	}
}
