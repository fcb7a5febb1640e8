/*
 * Holds a body as a byte array plus an encoding name; only the encoding has a public setter, while
 * subclasses can assign the protected data field directly.
 */
package com.alipay.android.http.core;

public class Payload {

	protected byte[] data;

	private String encoding;

	private String getEncoding() {
		return encoding;
	}

	public final void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	private void setData(byte[] data) {
		this.data = data;
	}

	public final byte[] getData() {
		return data;
	}
}
