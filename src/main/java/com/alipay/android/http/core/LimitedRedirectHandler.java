/*
 * Redirect handler that keeps HttpClient's default decision and also follows 301 and 302 responses
 * that the default declines, but only while its call counter stays below five.
 */
package com.alipay.android.http.core;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

final class LimitedRedirectHandler extends DefaultRedirectHandler {
	LimitedRedirectHandler(ClientAgent aThis) {
		this.redirectCount = 0;
	}

	private int redirectCount;

	private ClientAgent owner;

	@Override
	public final boolean isRedirectRequested(HttpResponse response,
			HttpContext context) {
		// The counter rises on every call before the check and spans this handler's whole
		// lifetime, so only its first four calls can force a redirect.
		this.redirectCount += 1;
		boolean isRedirectNeeded = super.isRedirectRequested(response, context);

		// 301/302 也跳转，次数受限
		if ((!isRedirectNeeded) && (this.redirectCount < 5)) {
			int code = response.getStatusLine().getStatusCode();
			if ((code == 301) || (code == 302)) {
				isRedirectNeeded = true;
			}
		}
		return isRedirectNeeded;
	}
}
