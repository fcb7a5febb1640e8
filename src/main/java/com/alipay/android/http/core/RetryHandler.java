/*
 * Decides whether HttpClient re-executes a request after an I/O failure. It retries only while
 * executionCount is below 3, and only for a missing response or for socket or SSL errors whose
 * message mentions a broken pipe.
 */
package com.alipay.android.http.core;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class RetryHandler implements HttpRequestRetryHandler {
	private static String TAG = RetryHandler.class.getSimpleName();

	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		// Counts 1 and 2 may still retry; from 3 on, the answer is always false.
		if (executionCount >= 3) {
			return false;
		}

		boolean retry = false;
		if (exception instanceof NoHttpResponseException) {
			retry = true;
		} else if (exception instanceof SocketException
				|| exception instanceof SSLException) {

			String error = exception.getMessage();
			if (error != null && error.contains("Broken pipe")) {
				retry = true;
			}
		} else {
			retry = false;
		}

		return retry;
	}

}
