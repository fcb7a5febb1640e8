/*
 * Worker task started by PayManager.createWeixinOrder that sends the order fields to the
 * platform's paynowGamePay call and keeps the response in weixinOrderResult. A non-zero result
 * sends MSG_WEIXINPAY, so PayHandler calls payWithWeixin with the response's outTradeNo and
 * signStr. A result of 0 sends what 6 with the server's message.
 */
package com.android.yxcz.pay;

import android.os.Bundle;
import android.os.Message;

import com.android.yxcz.c.response.PayRequest;
import com.android.yxcz.api.PlatformApiImpl;

final class WeixinOrderTask implements Runnable {
	private PayManager manager;

	private final String orderNumber;
	private final String subject;
	private final String body;
	private final int amount;
	private final String extra;
	private final String notifyUrl;
	private final String tradeNo;

	WeixinOrderTask(PayManager manager, String orderNumber, String subject,
			String body, int amount, String extra, String notifyUrl,
			String tradeNo) {
		super();
		this.manager = manager;
		this.orderNumber = orderNumber;
		this.subject = subject;
		this.body = body;
		this.amount = amount;
		this.extra = extra;
		this.notifyUrl = notifyUrl;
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
		payload.orderType = notifyUrl;
		// tradeNo travels in extendParams and notifyUrl in orderType, the same mapping
		// AlipayOrderTask uses.
		payload.extendParams = tradeNo;
		manager.weixinOrderResult = PlatformApiImpl.getInstance(manager.context)
				.paynowGamePay(payload);
		Bundle bundle = new Bundle();
		Message msgRegSucc = Message.obtain();
		// A null response sends no message, so neither payment nor an error dialog follows.
		if (manager.weixinOrderResult != null) {
			if (manager.weixinOrderResult.result == 0) {
				System.out.println("订单生成失败");
				bundle.putString("message",
						manager.weixinOrderResult.message);
				msgRegSucc.setData(bundle);
				msgRegSucc.what = 6;
				manager.handler.sendMessage(msgRegSucc);
			} else {
				msgRegSucc.what = PayManager.MSG_WEIXINPAY;
				manager.handler.sendMessage(msgRegSucc);
			}
		}
	}
}
