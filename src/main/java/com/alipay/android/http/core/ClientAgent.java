/*
 * Wraps one Apache DefaultHttpClient with a 20-second connect timeout, a 30-second read timeout,
 * the given user agent, and keep-alive, redirect, retry and logging hooks. Callers get an agent
 * from newInstance, send requests through execute, and call close to shut down the connection
 * manager and the connections it pools. describeRequest formats a request as text for logging.
 */
package com.alipay.android.http.core;

import android.util.Log;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * The HttpClient that HttpManager hands out: keep-alive, redirects, retries and request logging.
 */
public final class ClientAgent {
	private DefaultHttpClient client;
	HttpLogger logger = new HttpLogger("ClientAgent", Log.DEBUG);

	private ClientAgent(String userAgent) {
		client = new DefaultHttpClient();
		// Both values are milliseconds: 20000 allows 20 s to open a connection, and 30000 fails a
		// read after 30 s without data.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
		HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
		// The strategy, the redirect handler and the interceptor receive this agent before the
		// constructor ends; client is already assigned at that point.
		client.setKeepAliveStrategy(new FixedKeepAliveStrategy(this));
		client.setRedirectHandler(new LimitedRedirectHandler(this));
		client.setHttpRequestRetryHandler(new RetryHandler());
		client.addRequestInterceptor(new LoggingInterceptor(this));
	}

	public static ClientAgent newInstance(String userAgent) {
		return new ClientAgent(userAgent);
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	public void close() {
		client.getConnectionManager().shutdown();
	}

	/** "METHOD uri", with the headers when asked for. */
	static String describeRequest(HttpUriRequest request, boolean withHeaders) {
		StringBuilder sb = new StringBuilder(request.getMethod()).append(' ').append(request.getURI());
		if (withHeaders) {
			for (Header header : request.getAllHeaders()) {
				sb.append('\n').append(header.getName()).append(": ").append(header.getValue());
			}
		}
		return sb.toString();
	}
}
