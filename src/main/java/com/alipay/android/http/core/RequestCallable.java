/*
 * call builds the POST from the request's URL, headers, keep-alive flag and body, then executes it
 * through the manager's connector. It records connect time, total time and body size on the
 * manager before it checks the status, so failed replies are counted as well. On success it also
 * stores the response back on the request.
 */
package com.alipay.android.http.core;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

/**
 * Runs one HttpRequest2 as a POST on the manager's client and builds its HttpResponse2. Anything
 * but 200, and any I/O failure, becomes an HttpTransportException.
 */
final class RequestCallable implements Callable<HttpResponse2> {
	private final HttpManager manager;
	private final HttpRequest2 request;

	RequestCallable(HttpManager manager, HttpRequest2 request) {
		this.manager = manager;
		this.request = request;
	}

	RpcCall getRequest() {
		return request;
	}

	@Override
	public HttpResponse2 call() throws HttpTransportException {
		// start is taken before the POST is built, so both recorded times include building the
		// request.
		long start = System.currentTimeMillis();
		HttpPost post = new HttpPost(request.getUrl());
		for (Object header : request.getHeaders()) {
			post.addHeader((Header) header);
		}
		if (request.isKeepAlive()) {
			post.addHeader("Connection", "Keep-Alive");
		}
		// A null body is sent as an empty entity instead of being rejected.
		ByteArrayEntity entity = new ByteArrayEntity(request.getBody() == null ? new byte[0] : request.getBody());
		entity.setContentType(request.getContentType());
		post.setEntity(entity);
		try {
			HttpResponse response = manager.getConnector().execute(post);
			// Recorded when execute returns; the body is read after this, so socket time minus
			// connect time is roughly the download.
			manager.addConnectTime(System.currentTimeMillis() - start);
			int status = response.getStatusLine().getStatusCode();
			String reason = response.getStatusLine().getReasonPhrase();
			byte[] data = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
			long end = System.currentTimeMillis();
			manager.addSocketTime(end - start);
			manager.addDataSize(data.length);
			// The status is checked only after the times and size are recorded, so a 500 reply
			// still adds its body length; it then becomes HttpTransportException(500, reason).
			if (status != 200) {
				throw new HttpTransportException(status, reason);
			}
			HttpResponse2 result = new HttpResponse2(new HttpResponseData(response.getAllHeaders()), status, reason, data);
			result.setStartTime(start);
			result.setEndTime(end);
			request.setResponse(result);
			return result;
		} catch (IOException e) {
			// Network failures carry code 0, and RpcInvocation passes that code on unchanged.
			throw new HttpTransportException(0, e.toString());
		}
	}
}
