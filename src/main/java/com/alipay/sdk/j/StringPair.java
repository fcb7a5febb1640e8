/*
 * Both getters are private, so code outside this class can set the two values but cannot read them
 * back.
 */
package com.alipay.sdk.j;

/**
 * Holds two strings, each written only through its public setter.
 */
public final class StringPair {
	private String first;
	private String second;

	private String getFirst() {
		return this.first;
	}

	private String getSecond() {
		return this.second;
	}

	public final void setFirst(String first) {
		this.first = first;
	}

	public final void setSecond(String second) {
		this.second = second;
	}
}
