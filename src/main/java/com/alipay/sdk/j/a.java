package com.alipay.sdk.j;

/**
 * Holds two strings, each written only through its public setter.
 */
public final class a {
	private String a;
	private String b;

	private String a() {
		return this.a;
	}

	private String b() {
		return this.b;
	}

	public final void a(String first) {
		this.a = first;
	}

	public final void b(String second) {
		this.b = second;
	}
}
