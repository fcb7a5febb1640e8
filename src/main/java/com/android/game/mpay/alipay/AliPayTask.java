/*
 * Runs the blocking payV2 call off the main thread and posts the SDK's result map to the AliPay
 * handler as message 1, where PayResultHandler parses it.
 */
package com.android.game.mpay.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

final class AliPayTask implements Runnable {
	private final String orderInfo;
	private AliPay outer;

	AliPayTask(AliPay outer, String orderInfo) {
		this.outer = outer;

		this.orderInfo = orderInfo;
	}

	@Override
	public final void run() {
		PayTask alipay = new PayTask(outer.activity);
		
		/**
		 * 调用支付宝支付，结果发送给主线程处理。
		 */
		Map result = alipay.payV2(orderInfo, true);
		Message msg = new Message();
		msg.obj = result;
		msg.what = 1;
		outer.handler.sendMessage(msg);
	}
}
