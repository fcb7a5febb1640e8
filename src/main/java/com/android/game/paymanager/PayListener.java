/*
 * Callback through which a payment flow reports its result code and message.
 */
package com.android.game.paymanager;

/**
 * 支付结果回调: code 1 paid, 0 not paid (failed or cancelled).
 */
public interface PayListener {
	public void payResult(int code, String message);
}
