package com.alipay.sdk.d;

/**
 * The decoder of the loading dialog's hidden spinner image. The image stays hidden: nothing is
 * decoded, so no spinner image comes out.
 */
public final class a {
	public static byte[] a(String data) {
		return new byte[0];
	}
}
