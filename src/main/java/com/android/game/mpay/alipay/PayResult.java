/*
 * Turns the map returned by the Alipay SDK into status, memo and raw result fields. It also pulls
 * the trade number and timestamp out of the JSON held in result. The handler reads the status to
 * choose an outcome, and the order query reads the trade number.
 */
package com.android.game.mpay.alipay;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付交易的结果类
 */
public final class PayResult {

	private String resultStatus;// 支付状态码，如 9000
	private String memo; // 结果码说明
	private String result; // 结果详细内容
	private String outTradeNo; // 验证结果中获得订单编号
	private String alipayResponse;// alipay_trade_app_pay_response:包含out_trade_no
	private String timestamp;// 验证结果中获得服务器时间

	public PayResult(Map<String, String> resultParams) {
		// A null map leaves every field null, so getResultStatus returns null and matches none of
		// the handler's known statuses.
		if (resultParams == null)
			return;
		for (String key : resultParams.keySet()) {
			if (TextUtils.equals(key, "resultStatus")) {
				resultStatus = resultParams.get(key);
			} else if (TextUtils.equals(key, "result")) {
				result = resultParams.get(key);
				if (result != null) {
					JSONObject jsonObject;
					try {
						// getString returns the alipay_trade_app_pay_response member as text even
						// when it is a nested object, and that text is parsed again below. For
						// example,
						// {"alipay_trade_app_pay_response":{"out_trade_no":"A1","timestamp":"T"}}
						// gives outTradeNo A1 and timestamp T.
						jsonObject = new JSONObject(result);
						alipayResponse = jsonObject.isNull("alipay_trade_app_pay_response") ? null
								: jsonObject.getString("alipay_trade_app_pay_response");
						if (alipayResponse != null){
							jsonObject = new JSONObject(alipayResponse);
							timestamp = jsonObject.isNull("timestamp") ? null : jsonObject.getString("timestamp");
							outTradeNo = jsonObject.isNull("out_trade_no") ? null
									: jsonObject.getString("out_trade_no");
							}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			} else if (TextUtils.equals(key, "memo")) {
				memo = resultParams.get(key);
			}
		}
	}

	private void setOutTradeNo(String tradeNo) {
		outTradeNo = tradeNo;
	}

	private void setTimestamp(String time) {
		timestamp = time;
	}

	private String getTimestamp() {
		return timestamp;
	}

	private String getMemo() {
		return memo;
	}

	private String getResult() {
		return result;
	}

	/**
	 * 获取交易编号
	 */
	public final String getOutTradeNo() {
		return outTradeNo;
	}

	/**
	 * 获取支付状态
	 */
	public final String getResultStatus() {
		return resultStatus;
	}

	@Override
	public final String toString() {
		return "resultStatus={" + resultStatus + "};" + "memo={" + memo + "};"
				+ "result={" + result + "}";
	}
}
