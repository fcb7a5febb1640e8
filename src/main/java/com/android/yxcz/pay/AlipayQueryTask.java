/*
 * On a worker thread, asks the platform API for the state of one order, using its trade number and
 * a channel type, and reports the outcome to the manager's handler. A result of 1 sends what 1
 * with the order number and sum in the bundle; a null response or a result of 0 sends
 * MSG_PAY_FAILED.
 */
package com.android.yxcz.pay;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.j.OrderQueryPayload;
import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.c.response.OrderQueryResponse;

final class AlipayQueryTask implements Runnable {
	private PayManager manager;

	/***
	 * 传入当前用户的订单参数
	 */
	private final String queryOrderNo;
	/**
	 * Channel selector passed unchanged to queryOrderByChannel; PayManager.queryPayResult fills it
	 * from its pid argument.
	 */
	private final int queryType;

	AlipayQueryTask(PayManager manager, String queryOrderNo, int queryType) {
		this.manager = manager;
		this.queryOrderNo = queryOrderNo;
		this.queryType = queryType;
	}

	@Override
	public final void run() {
		OrderQueryPayload payload = new OrderQueryPayload(manager.context);
		payload.outTradeNo = queryOrderNo;
		Log.i(PayManager.TAG, "-------------" + queryOrderNo);
		System.out.println("当前suo");
		OrderQueryResponse response = PlatformApiImpl.getInstance(manager.context)
				.queryOrderByChannel(payload,queryType);
		Message msgREg = Message.obtain();
		Bundle bundle = new Bundle();
		// 查询结束以后根据返回的信息,进行消息的处理
		if (response == null) {
			msgREg.what = PayManager.MSG_PAY_FAILED;
		} else {
			if (response.result == 1) {
				// 支付成功
				System.out.println("result--------------" + response.result);
				System.out.println("ordernumber---------"
						+ response.orderNumber);
				System.out.println("timeSucc------------"
						+ response.timeSuccess);
				System.out.println("sum-----------------" + response.sum);
				System.out.println("trade_status--------" + response.tradeStatus);
				bundle.putString("ordernumber", response.orderNumber);
				bundle.putString("sum", response.sum);
				msgREg.what = 1;
			} else if (response.result == 0) {
				// 支付失败
				msgREg.what = PayManager.MSG_PAY_FAILED;
			}
		}
		// Any other result leaves what at 0, the value a message from Message.obtain starts with,
		// and PayHandler routes 0 to payWithAlipay. The bundle is attached even when it is empty.
		msgREg.setData(bundle);
		manager.handler.sendMessage(msgREg);
	}
}
