/*
 * Parses the server reply to a payment order into public fields: result (0 when absent), plus
 * request_string, out_trade_no and message. Each of the string fields is null when missing or
 * JSON-null. toJson and getPath return null.
 */
package com.android.yxcz.c.response;

import com.android.yxcz.data.JsonPayload;

import org.json.JSONObject;

public final class PayResponse implements JsonPayload {
	/**
	 * ret
	 */
	public int result;
	/**
	 * json字符串
	 */
	public String requestString;
	/**
	 * 订单号
	 */
	public String outTradeNo;
	/**
	 * 提示消息
	 */
	public String message;

	public PayResponse() {

	}

	@Override
	public final void parseJson(JSONObject jsonObject) {
		try {
			this.result = jsonObject.isNull("result") ? 0 : jsonObject
					.getInt("result");
			this.requestString = jsonObject.isNull("request_string") ? null
					: jsonObject.getString("request_string");
			this.outTradeNo = jsonObject.isNull("out_trade_no") ? null
					: jsonObject.getString("out_trade_no");
			this.message = jsonObject.isNull("message") ? null : jsonObject
					.getString("message");
		} catch (Exception e) {
			// A type error, e.g. a non-integer result, skips the remaining fields after printing
			// the trace.
			e.printStackTrace();
		}
	}

	@Override
	public final Object toJson() {
		return null;
	}

	@Override
	public final String getPath() {
		return null;
	}
}
