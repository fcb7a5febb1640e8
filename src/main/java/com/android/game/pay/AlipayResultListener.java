/*
 * Turns each Alipay outcome into a message dialog on the PayManager's activity, a PayListener
 * result and a log line. Success reports 1, while failure and cancel both report 0, each with its
 * own message.
 */
package com.android.game.pay;

import android.util.Log;

import com.android.game.mpay.PayCallback;
import com.android.game.paymanager.PayListener;
import com.android.image.utils.UiUtils;

final class AlipayResultListener implements PayCallback {
	private PayManager manager;
	private final PayListener listener;

	AlipayResultListener(PayManager manager, PayListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onPaySuccess() {
		UiUtils.showMessageDialog(manager.activity, "支付成功");
		listener.payResult(1, "支付成功");
		Log.i(PayManager.TAG, "支付成功");
	}

	@Override
	public void onPayFailure(int errorCode, String message) {
		UiUtils.showMessageDialog(manager.activity, "支付失败");
		// The error code and message reach only the log; the listener gets a fixed 0.
		listener.payResult(0, "支付失败");
		Log.i(PayManager.TAG, "支付失败" + ">" + errorCode + " " + message);
	}

	@Override
	public void onPayCancel() {
		UiUtils.showMessageDialog(manager.activity, "取消支付");
		listener.payResult(0, "取消支付");
		Log.i(PayManager.TAG, "取消了支付");
	}

}
