/*
 * Parses the reply for this pay route into public fields: result, partnerid, nonce_str, sign,
 * prepay_id, timestamp and out_trade_no. Missing or JSON-null keys give 0 or null. Any exception
 * silently stops parsing at the failing key. toJson and getPath return null.
 */
package com.android.yxcz.c.response;

import com.android.yxcz.data.JsonPayload;

import org.json.JSONObject;

public final class WechatPayResponse implements JsonPayload {
	/**
	 * ret
	 */
	public int result;
	/**
	 * prepay_id
	 */
	public  String prepayId;
	/**
	 * out_trade_no
	 */
	public  String outTradeNo;

	public  String partnerId;
	private  String reserved1;
	private  String reserved2;
	public  String sign;
	public  String packageName;
	public String timeStamp;
	public  String nonceStr;
	public WechatPayResponse() {
		
	}

	@Override
	public final void parseJson(JSONObject jsonObject) {
		try {
			this.result = jsonObject.isNull("result") ? 0 : jsonObject
					.getInt("result");
			this.partnerId = jsonObject.isNull("partnerid") ? null : jsonObject
					.getString("partnerid");
			this.nonceStr = jsonObject.isNull("nonce_str") ? null : jsonObject
					.getString("nonce_str");
			this.sign = jsonObject.isNull("sign") ? null : jsonObject
					.getString("sign");
			this.prepayId = jsonObject.isNull("prepay_id") ? null : jsonObject
					.getString("prepay_id");
			if (!jsonObject.isNull("package")) {
				jsonObject.getString("package");
			}
			// getString turns a numeric timestamp into its text, so both a number and a string are
			// accepted.
			this.timeStamp = jsonObject.isNull("timestamp") ? null : jsonObject
					.getString("timestamp");
			this.outTradeNo = jsonObject.isNull("out_trade_no") ? null : jsonObject
					.getString("out_trade_no");
		} catch (Exception e) {
		}
	}

	@Override
	public final String getPath() {
		return null;
	}

	@Override
	public final Object toJson() {
		return null;
	}
}
