package com.alipay.sdk.k;

import android.content.Context;

/**
 * The loading dialog's controller: the hidden spinner image a, the context g, the text h, the
 * dialog c and whether it can be cancelled, b.
 */
public final class a {
	static String a;
	Context g;
	String h;
	b c;
	boolean b;
}
