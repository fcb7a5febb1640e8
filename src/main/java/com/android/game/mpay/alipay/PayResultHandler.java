/*
 * Runs on the main looper and turns the worker threads' messages into PayCallback calls. Message 1
 * carries the SDK map: status 9000 starts a server order query instead of reporting success, and
 * other statuses map straight to cancel or failure codes. Messages 2 and 3 carry that query's
 * answer, and only message 2 records the payment with Tracking and reports success.
 */
package com.android.game.mpay.alipay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.reyun.tracking.sdk.Tracking;

import java.util.Map;

final class PayResultHandler extends Handler {
	private AliPay outer;

	PayResultHandler(AliPay outer, Looper mainLooper) {
		super(mainLooper);
		this.outer = outer;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		switch (msg.what) {
		// 支付宝返回支付结果，成功后向服务器查询订单
		case 1:
			// 从 Map 中提取 支付结果和消息
			outer.payResult = new PayResult((Map<String, String>) msg.obj);
			Log.e("aliPay call ", outer.payResult.toString());
			/**
			 * 对于支付结果，请以服务器返回的结果
			 */
			// 获取成功码
			String resultStatus = outer.payResult.getResultStatus();
			// With no callback set, the result is parsed and logged, but no query or report
			// follows.
			if (outer.callback != null) {
				if (outer.payResult == null) {
					outer.callback.onPayFailure(3, "结果解析错误");
					return;
				}

				if (TextUtils.equals(resultStatus, "9000")) {
					// the order is success
					outer.queryOrder(1);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					outer.callback.onPayFailure(4, "正在处理结果中");
				} else if (TextUtils.equals(resultStatus, "6001")) {
					outer.callback.onPayCancel();
				} else if (TextUtils.equals(resultStatus, "6002")) {
					// Network connection errors
					outer.callback.onPayFailure(2, "网络连接出错");
				}else if(TextUtils.equals(resultStatus, "4000")){
					// 4000 按订单支付失败处理
					outer.callback.onPayFailure(1, "订单支付失败");
				}else {
					// Any other status, null included, is passed as the failure message with code
					// 6.
					outer.callback.onPayFailure(6, resultStatus);
				}
			}
			return;
		// 订单查询成功
		case 2:

			Tracking.setPayment(bundle.getString("ordernumber", null), "alipay", "CNY",
					Float.valueOf(bundle.getString("sum", null)));
			outer.callback.onPaySuccess();
			// 交易成功，支付成功！
			break;
		// 订单查询失败
		case 3:
			
			outer.callback.onPayFailure(1, "订单支付失败");
			break;
		}

	}
}
