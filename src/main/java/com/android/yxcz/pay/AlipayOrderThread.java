package com.android.yxcz.pay;

import android.os.Message;

import com.alipay.sdk.d.d;
import com.android.yxcz.api.PlatformApiImpl;

/**
 * Requests its order through queryWeixinOrder. Its result is paid through PayAgent.payWithOrder.
 */
final class AlipayOrderThread extends Thread {
	private PayManager manager;

	private final String orderNumber;
	private final String subject;
	private final String body;
	private final int amount;
	private final String extra;
	private final String tradeNo;

	AlipayOrderThread(PayManager manager, String orderNumber, String subject,
			String body, int amount, String extra, String tradeNo) {
		super();
		this.manager = manager;
		this.orderNumber = orderNumber;
		this.subject = subject;
		this.body = body;
		this.amount = amount;
		this.extra = extra;
		this.tradeNo = tradeNo;

	}

	@Override
	public final void run() {
		d payload = new d(manager.context);
		payload.a_3 = orderNumber;
		payload.b = subject;
		payload.c = body;
		payload.d = amount;
		payload.e = extra;
		manager.orderInfo = PlatformApiImpl.getInstance(manager.context)
				.queryWeixinOrder(payload);
		if (manager.orderInfo != null) {
			// Overwritten before payOrderInfo reads it as the first payWithOrder argument.
			manager.orderInfo.packageName = tradeNo;
			// When result is 0, or the response is null, no message is sent.
			if (manager.orderInfo.result == 0) {
				System.out.println("订单生成失败");
			} else {
				Message msgRegSucc = Message.obtain();
				msgRegSucc.what = PayManager.MSG_PAY_ORDERINFO;
				manager.handler.sendMessage(msgRegSucc);
			}
		}
	}
}
