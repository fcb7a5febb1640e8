/*
 * Asks the platform server, on a worker thread, for the state of the order named by the last
 * parsed Alipay result, then posts the answer to the AliPay handler. A paid order is sent as what
 * = 2, with its number and sum in the bundle. A null response or result 0 is sent as what = 3.
 */
package com.android.game.mpay.alipay;

import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.j.OrderQueryPayload;
import com.android.yxcz.api.PlatformApiImpl;
import com.android.yxcz.c.response.OrderQueryResponse;
import com.android.image.utils.Logger;

final class OrderQueryTask implements Runnable {
	private final int queryType;
	private AliPay outer;

	OrderQueryTask(AliPay outer, int queryStep) {
		this.outer = outer;

		this.queryType = queryStep;
	}

	@Override
	public final void run() {
		OrderQueryPayload paymentInfo = new OrderQueryPayload(outer.activity);
		paymentInfo.outTradeNo = outer.payResult.getOutTradeNo();
		OrderQueryResponse resp = PlatformApiImpl.getInstance(outer.activity)
				.queryOrderByChannel(paymentInfo, queryType);
		Bundle bundle = new Bundle();
		Message message = new Message();
		// Any other result value leaves what at 0, and the handler has no case for 0, so no
		// callback fires.
		if (resp == null) {
			message.what = 3;
		} else if (resp.result == 1) {
			Logger.logInfo("result--------------" + resp.result);
			Logger.logInfo("ordernumber---------" + resp.orderNumber);
			Logger.logInfo("timeSucc------------" + resp.timeSuccess);
			Logger.logInfo("sum-----------------" + resp.sum);
			Logger.logInfo("trade_status--------" + resp.tradeStatus);
			bundle.putString("ordernumber", resp.orderNumber);
			bundle.putString("sum", resp.sum);
			message.what = 2;
		} else if (resp.result == 0) {
			message.what = 3;
		}
		message.setData(bundle);
		// 将查询结果交给主线程处理
		outer.handler.sendMessage(message);
	}
}
