/*
 * Returns a new empty array for any input, including null.
 */
package com.alipay.sdk.d;

/**
 * The decoder of the loading dialog's hidden spinner image. The image stays hidden: nothing is
 * decoded, so no spinner image comes out.
 */
public final class ImageDecoder {
	public static byte[] decode(String data) {
		return new byte[0];
	}
}
