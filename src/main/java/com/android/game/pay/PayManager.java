/*
 * Entry point for payments. payByAlipay sends an Alipay order string through MpayDispatcher with
 * an AlipayResultListener. payWithOrder sends the separate WeChat fields with an OrderPayCallback
 * bound to the trade number. Both callbacks read the activity field, which getInstance sets by
 * building a fresh manager on every call.
 */
package com.android.game.pay;

import android.app.Activity;
import android.util.Log;

import com.android.game.mpay.MpayDispatcher;
import com.android.game.mpay.PayType;
import com.android.game.paymanager.PayListener;

public class PayManager {

	static final String TAG = PayManager.class.getSimpleName();
	private static PayManager instance;
	Activity activity;

	private PayManager(Activity activity) {
		this.activity = activity;
	}

	public static PayManager getInstance(Activity activity) {
		instance = new PayManager(activity);
		return instance;
	}
  /**
   * 支付宝接口
   * @param urlPlus 参数
   */
	public void payByAlipay(String urlPlus, PayListener listener) {
		MpayDispatcher.getInstance(activity).pay(PayType.ALIPAY, urlPlus, new AlipayResultListener(this, listener));
	}

	public void payWithOrder(String wPid, String wAppId, String wPrepayId, String wNonceStr, String wSign, String wTimestamp,
			String outTradeNo) {
		Log.i(TAG, "out_trade_no" + outTradeNo);
		MpayDispatcher.getInstance(activity).payWeixinParams(wPid, wAppId, wPrepayId, wNonceStr, wSign, wTimestamp, outTradeNo,
				new OrderPayCallback(this, outTradeNo));
	}
}
