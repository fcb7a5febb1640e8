/*
 * Keep-alive strategy for the HTTP client that lets every pooled connection stay idle for 180000
 * ms (three minutes), ignoring any Keep-Alive header in the response.
 */
package com.alipay.android.http.core;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

final class FixedKeepAliveStrategy implements ConnectionKeepAliveStrategy {
	FixedKeepAliveStrategy(ClientAgent aThis) {
	}

	private ClientAgent owner;

	public final long getKeepAliveDuration(HttpResponse response,
			HttpContext context) {
		return 180000L;
	}
}
