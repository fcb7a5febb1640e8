/*
 * Dispatches the codes that the order and query tasks send from worker threads, running each
 * payment step on the handler's own thread. Codes 0, 1 and 6 appear here and in the senders as
 * bare literals, so both sides must change together.
 */
package com.android.yxcz.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.image.utils.UiUtils;
import com.reyun.tracking.sdk.Tracking;

final class PayHandler extends Handler {
	/**
	 * 所属的支付管理对象
	 */
	private PayManager manager;

	/**
	 * super() with no Looper binds the handler to the Looper of the constructing thread, which is
	 * the thread that first calls PayManager.getInstance.
	 */
	PayHandler(PayManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		switch (msg.what) {
		case 0: // 支付宝订单生成成功，发起支付
			manager.payWithAlipay();
			break;
		// The sum string is parsed as a float for tracking, so "12.50" is recorded as 12.5; the
		// channel label sent here is the literal weixinpay.
		case 1: // 交易支付成功

			//接入充值完成的打点功能
			Tracking.setPayment(
					bundle.getString("ordernumber", null),
					"weixinpay",
					"CNY",
					Float.valueOf(bundle.getString("sum", null)));
			UiUtils.showMessageDialog(manager.context, "支付成功");
			if (manager.payListener != null) {
				manager.payListener.payResult( 1, "支付成功");
			}
			break;
		case PayManager.MSG_PAY_FAILED: // 交易支付失败
			UiUtils.showMessageDialog(manager.context, "支付失败");
			if (manager.payListener != null) {
				manager.payListener.payResult( 0,
						"支付失败");
			}
			break;
		case PayManager.MSG_PAY_ORDERINFO: // 根据获得的订单参数发起支付请求
			manager.payOrderInfo();
			break;
		case PayManager.MSG_PAYNETWORK_TIMEOUT: // 当前的网络请求超时
			Toast toast = Toast.makeText(manager.context.getApplicationContext(),
					"网络连接超时", 1000);
			UiUtils.styleToast(toast);
			toast.show();
			break;
		// weixinOrderResult was stored by WeixinOrderTask before it sent this code.
		case PayManager.MSG_WEIXINPAY: // 微信支付的返回结果
			manager.payWithWeixin(manager.weixinOrderResult.outTradeNo,
					manager.weixinOrderResult.signStr);
			break;
		// Closes the dialog and shows the server's message text from the bundle.
		case 6: // 订单生成失败
			manager.loadingDialog.dismiss();
			System.out.println(bundle.getString("message"));
			UiUtils.showMessageDialog(manager.context,
					bundle.getString("message"));
			break;
		}
	}

}
