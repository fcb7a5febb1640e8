/*
 * Routes a payment request to the WeChat or Alipay client. WeChat requests arrive either as a JSON
 * string or as separate fields; seven values must be non-empty before they go to WeixinPay. Alipay
 * requests pass the order string straight to AliPay. Bad input is reported through the
 * PayCallback's onPayFailure, and no payment is started. getInstance builds a new dispatcher for
 * the given Activity on every call, and both clients are created from that Activity.
 */
package com.android.game.mpay;

import android.app.Activity;
import android.text.TextUtils;

import com.android.game.mpay.alipay.AliPay;
import com.android.game.mpay.weixin.WeixinPay;

import org.json.JSONException;
import org.json.JSONObject;

public class MpayDispatcher {
	private static final String TAG = MpayDispatcher.class.getSimpleName();

	/**
	 * Each getInstance call overwrites this field, and it is the only static state the dispatcher
	 * keeps.
	 */
	private static MpayDispatcher instance;

	private Activity activity;

	private MpayDispatcher(Activity activity) {
		this.activity = activity;
	}

	public static MpayDispatcher getInstance(Activity activity) {
		instance = new MpayDispatcher(activity);
		return instance;
	}

	/**
	 * Does the same JSON check and WeChat hand-off as the WXPAY branch of pay. It reports code 2
	 * for null text, JSON that fails to parse, or any empty field.
	 */
	@SuppressWarnings("unused")
	private void payWeixinJson(String jsonString, PayCallback callback) {
		if (jsonString != null) {
			JSONObject json;
			try {
				json = new JSONObject(jsonString);
			} catch (JSONException je) {
				je.printStackTrace();
				if (callback != null) {
					callback.onPayFailure(2, "参数异常");
				}
				return;
			}
			if (!TextUtils.isEmpty(json.optString("appId")) && !TextUtils.isEmpty(json.optString("partnerId"))
					&& !TextUtils.isEmpty(json.optString("prepayId"))
					&& !TextUtils.isEmpty(json.optString("nonceStr"))
					&& !TextUtils.isEmpty(json.optString("timeStamp"))
					&& !TextUtils.isEmpty(json.optString("sign"))
					&& !TextUtils.isEmpty(json.optString("out_trade_no"))) {
				WeixinPay.getInstance(this.activity).pay(json.optString("appId"), json.optString("partnerId"),
						json.optString("prepayId"), json.optString("nonceStr"), json.optString("timeStamp"),
						json.optString("sign"), json.optString("out_trade_no"), callback);
			} else {
				if (callback != null) {
					callback.onPayFailure(2, "参数异常");
				}
			}
		} else if (callback != null) {
			callback.onPayFailure(2, "参数异常");
		}
	}

	/**
	 * Starts Alipay with the raw string only when a callback is given; a null string reports code
	 * 7.
	 */
	@SuppressWarnings("unused")
	private void payAlipay(String urlPlus, PayCallback callback) {
		if (urlPlus != null) {
			if (callback != null) {
				AliPay.create(this.activity).startPay(urlPlus, callback);
			}
		} else if (callback != null) {
			callback.onPayFailure(7, "参数异常");
		}
	}

	/**
	 * Picks the branch by comparing enum names without regard to case; a type matching neither
	 * branch returns without any callback.
	 */
	public void pay(PayType type, String urlPlus, PayCallback callback) {
		if (type.name().equalsIgnoreCase(PayType.WXPAY.name())) {
			if (urlPlus != null) {
				JSONObject json;
				try {
					json = new JSONObject(urlPlus);
				} catch (JSONException je) {
					je.printStackTrace();
					if (callback != null) {
						callback.onPayFailure(2, "参数异常");
					}
					return;
				}
				// optString yields an empty string for an absent key. So {"appId":"a"} with no
				// partnerId fails this check and reports code 2.
				if (!TextUtils.isEmpty(json.optString("appId")) && !TextUtils.isEmpty(json.optString("partnerId"))
						&& !TextUtils.isEmpty(json.optString("prepayId"))
						&& !TextUtils.isEmpty(json.optString("nonceStr"))
						&& !TextUtils.isEmpty(json.optString("timeStamp"))
						&& !TextUtils.isEmpty(json.optString("sign"))
						&& !TextUtils.isEmpty(json.optString("out_trade_no"))) {
					WeixinPay.getInstance(this.activity).pay(json.optString("appId"), json.optString("partnerId"),
							json.optString("prepayId"), json.optString("nonceStr"), json.optString("timeStamp"),
							json.optString("sign"), json.optString("out_trade_no"), callback);
				} else {
					if (callback != null) {
						callback.onPayFailure(2, "参数异常");
					}
				}
			} else if (callback != null) {
				callback.onPayFailure(2, "参数异常");
			}
		} else if (type.name().equalsIgnoreCase(PayType.ALIPAY.name())) {
			if (urlPlus != null) {
				if (callback != null) {
					// The order string goes unparsed, and the outcome returns only through the
					// callback.
					AliPay.create(this.activity).startPay(urlPlus, callback);
				}
			} else if (callback != null) {
				callback.onPayFailure(7, "参数异常");
			}
		}
	}

	public void payWeixinParams(String wPid, String wAppId, String wPrepayId, String wNonceStr, String wSign,
			String wTimestamp, String outTradeNo, PayCallback callback) {
		if (!TextUtils.isEmpty(wPid) && !TextUtils.isEmpty(wAppId) && !TextUtils.isEmpty(wPrepayId)
				&& !TextUtils.isEmpty(wNonceStr) && !TextUtils.isEmpty(wSign) && !TextUtils.isEmpty(wTimestamp)
				&& !TextUtils.isEmpty(outTradeNo)) {
			// Arguments are reordered to the appId, partnerId, prepayId, nonceStr, timeStamp,
			// sign, out_trade_no order that pay uses, so wPid moves second and wSign follows
			// wTimestamp.
			WeixinPay.getInstance(this.activity).pay(wAppId, wPid, wPrepayId, wNonceStr, wTimestamp, wSign, outTradeNo,
					callback);
		} else
			callback.onPayFailure(2, "参数异常");
	}
}
