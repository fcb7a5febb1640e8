/*
 * Drives an ipaynow plugin payment and handles the plugin's result callback. initPlugin must run
 * before startPay, because startPay uses payPlugin. startPay stores the order number, and the
 * plugin later reports back through onIpaynowTransResult. Success, unknown and unrecognised codes
 * pass the order number to PayManager for a server query. Cancel and failure show a dialog and
 * tell the listener directly.
 */
package com.android.game.mpay.ipaynow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.game.paymanager.PayListener;
import com.android.yxcz.pay.PayManager;
import com.android.image.utils.Logger;
import com.android.image.utils.UiUtils;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.utils.PreSignMessageUtil;

import java.net.URLEncoder;

public final class IpaynowPay implements ReceivePayResult {
	private PreSignMessageUtil signUtil;
	private IpaynowPlugin payPlugin;
	private Context context;
	private PayListener listener;
	private String orderNumber;

	public IpaynowPay(Context ctx, PayListener listener) {
		signUtil = new PreSignMessageUtil();
		this.context = ctx;
		this.listener = listener;
	}

	/**
	 * 初始化插件
	 */
	public final void initPlugin() {
		payPlugin = IpaynowPlugin.getInstance().init(context);
		payPlugin.unCkeckEnvironment();
	}

	public final void startPay(String orderNumber, String ipayno_payMessage) {
		this.orderNumber = orderNumber;
		Logger.logInfo("订单号:"+orderNumber);
		// When the message contains the signing util's mhtReserved text, that text is replaced by
		// its URL-encoded form before sending. An empty or null mhtReserved skips this step.
		if (!TextUtils.isEmpty(signUtil.mhtReserved) && ipayno_payMessage.contains(signUtil.mhtReserved)) {
			ipayno_payMessage = ipayno_payMessage.replace(signUtil.mhtReserved,
					URLEncoder.encode(signUtil.mhtReserved));
		}
		Log.i("DEBUG", ipayno_payMessage);
		payPlugin.setCallResultReceiver(this).pay(ipayno_payMessage);
	}

	@Override
	public final void onIpaynowTransResult(ResponseParams params) {
		String respCode = params.respCode;
		String errorCode = params.errorCode;
		String respMsg = params.respMsg;
		StringBuilder sb = new StringBuilder();
		if (respCode.equals("00")) {
			sb.append("交易状态:成功");
			Logger.logInfo("--------" + orderNumber);

			// Query type 3 goes out with the order number stored by startPay; the listener is not
			// called on this path.
			PayManager.getInstance(context).queryPayResult(3,
					orderNumber);
		} else if (respCode.equals("02")) {
			sb.append("交易状态:" + "取消");
			// The cast requires the constructor's context to be an Activity.
			UiUtils.showMessageDialog((Activity) context, "取消支付");
			if (listener != null) {
				listener.payResult(0, "取消支付");
			} else {
				Logger.logInfo("回调为空");
			}

		} else if (respCode.equals("01")) {
			sb.append("交易状态:" + "失败").append("\n").append("错误码:").append(errorCode).append("原因:" + respMsg);
			UiUtils.showMessageDialog((Activity) context, respMsg);
			if (listener != null) {
				listener.payResult(0, "交易失败");
			}
		} else if (respCode.equals("03")) {
			sb.append("交易状态:" + "未知").append("\n").append("原因:" + respMsg);
			// The order's state is asked of the server, which tells the listener.
			PayManager.getInstance(context).queryPayResult(3, orderNumber);
		} else {
			sb.append("respCode=").append(respCode).append("\n").append("respMsg=").append(respMsg);
			PayManager.getInstance(context).queryPayResult(3, orderNumber);
		}
		// sb only builds a log line; the user never sees it.
		Log.e("DEBUG", sb.toString());
	}
}
