/*
 * Handles WeChat order payments. On success it passes the stored trade number with mode 2 to
 * com.android.yxcz.pay.PayManager's queryPayResult. Failure and cancel only show a dialog and log.
 */
package com.android.game.pay;

import android.util.Log;

import com.android.game.mpay.PayCallback;
import com.android.image.utils.UiUtils;

final class OrderPayCallback implements PayCallback {
	private PayManager manager;
	private final String outTradeNo;

	OrderPayCallback(PayManager manager, String outTradeNo) {
		this.manager = manager;
		this.outTradeNo = outTradeNo;
	}

	@Override
	public void onPaySuccess() {
		Log.i(PayManager.TAG, "onPaySuccess---->>" + "out_trade_no" + outTradeNo);
		// No success dialog is shown here; what follows is left to queryPayResult.
		com.android.yxcz.pay.PayManager.getInstance(manager.activity).queryPayResult(2, outTradeNo);
	}

	@Override
	public void onPayFailure(int errorCode, String message) {
		UiUtils.showMessageDialog(manager.activity, "支付失败");
		Log.i(PayManager.TAG, "支付失败" + ">" + errorCode + " " + message);
	}

	@Override
	public void onPayCancel() {
		System.out.println("-------------");
		UiUtils.showMessageDialog(manager.activity, "取消支付");
		Log.i(PayManager.TAG, "取消支付");
	}

}
