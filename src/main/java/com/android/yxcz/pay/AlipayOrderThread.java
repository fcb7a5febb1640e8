/*
 * Worker thread that sends a PayRequest with no notify URL or extend params, stores the platform
 * response in the manager's orderInfo, and then overwrites that response's packageName with the
 * caller's tradeNo. The handler later reads these fields in PayManager.payOrderInfo.
 */
package com.android.yxcz.pay;

import android.os.Message;

import com.android.yxcz.c.response.PayRequest;
import com.android.yxcz.api.PlatformApiImpl;

/**
 * Requests its order through weixinGamePay. Its result is paid through game.pay.PayManager.payWithOrder.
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
		PayRequest payload = new PayRequest(manager.context);
		payload.mcode = orderNumber;
		payload.gcid = subject;
		payload.gname = body;
		payload.glv = amount;
		payload.grid = extra;
		manager.orderInfo = PlatformApiImpl.getInstance(manager.context)
				.weixinGamePay(payload);
		// A null response or a result of 0 sends no message; the failure is only printed.
		if (manager.orderInfo != null) {
			// packageName is set before the message goes out, so payOrderInfo already sees tradeNo
			// in it.
			manager.orderInfo.packageName = tradeNo;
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
