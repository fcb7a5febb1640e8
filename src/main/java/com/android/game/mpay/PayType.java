/*
 * Wallet choices that MpayDispatcher.pay branches on by name.
 */
package com.android.game.mpay;

public enum PayType {
	WXPAY, ALIPAY;
}
