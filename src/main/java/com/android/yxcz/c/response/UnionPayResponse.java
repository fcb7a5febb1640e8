/*
 * Parses the reply for this payment route. parseJson fills result, message, out_trade_no and the
 * raw sign_data string. It then parses sign_data itself as a JSON object of merchant order fields,
 * and only after that reads sign_str. All steps share one try block, so an error at any point ends
 * parsing silently and leaves the remaining fields untouched. toJson and getPath return null.
 */
package com.android.yxcz.c.response;

import com.android.yxcz.data.JsonPayload;

import org.json.JSONObject;

public final class UnionPayResponse implements JsonPayload{
	/**
	 * Kept as raw text; it must itself be a JSON object string for parseJson to get past the
	 * nested parse.
	 */
	private String  signData;//signData拼装后的json字符串
	private String  appId;//应用Id
	private String  mhtCharset;//编码方式
	private String  mhtCurrencyType;//交易币种
	private String  mhtOrderAmt;//订单金额
	private String  mhtOrderDetail;//订单详情
	private String  mhtOrderName;//订单名称
	private String  mhtOrderNo;//商户订单号
	private String  mhtOrderStartTime;//订单生成时间
	private String  mhtOrderTimeOut;//订单过期时间
	private String  mhtOrderType;//交易类型
	private String  notifyUrl;//商户后台通知地址
	private String  payChannelType;//交易方式
	private String  mhtSignature;//签名
	private String  mhtSignType;//商户签名类型
	/**
	 * ret
	 */
	public  int result;
	/**
	 * out_trade_no
	 */
	public  String outTradeNo;
	/**
	 * sign_str
	 */
	public  String signStr;
    /**
     * 订单金额
     */
    private String orderAmount;
	/**
	 * 提示消息
	 */
	public  String message;
	public UnionPayResponse() {
		
	}

	@Override
	public final void parseJson(JSONObject jsonObject) {
		try {
			// Fields are read in order, so result, message and outTradeNo are set even when a
			// later step fails.
			this.result = jsonObject.isNull("result") ? 0 : jsonObject
					.getInt("result");	
			this.message = jsonObject.isNull("message") ? null : jsonObject
					.getString("message");
			this.outTradeNo = jsonObject.isNull("out_trade_no") ? null : jsonObject
					.getString("out_trade_no");
			this.signData = jsonObject.isNull("sign_data") ? null : jsonObject
					.getString("sign_data");
			// When sign_data is missing, signData is null and this constructor throws; invalid
			// JSON throws too. Either way control jumps to the catch before signStr is read.
			JSONObject json = new JSONObject(this.signData);
			if (!json.isNull("appId")) {
				json.getString("appId");
			}
			if (!json.isNull("mhtCharset")) {
				json.getString("mhtCharset");
			}
			if (!json.isNull("mhtCurrencyType")) {
				json.getString("mhtCurrencyType");
			}
			if (!json.isNull("mhtOrderAmt")) {
				json.getString("mhtOrderAmt");
			}
			if (!json.isNull("mhtOrderDetail")) {
				json.getString("mhtOrderDetail");
			}
			if (!json.isNull("mhtOrderName")) {
				json.getString("mhtOrderName");
			}
			if (!json.isNull("mhtOrderNo")) {
				json.getString("mhtOrderNo");
			}
			if (!json.isNull("mhtOrderStartTime")) {
				json.getString("mhtOrderStartTime");
			}
			if (!json.isNull("mhtOrderTimeOut")) {
				json.getString("mhtOrderTimeOut");
			}
			if (!json.isNull("mhtOrderType")) {
				json.getString("mhtOrderType");
			}
			if (!json.isNull("notifyUrl")) {
				json.getString("notifyUrl");
			}
			if (!json.isNull("payChannelType")) {
				json.getString("payChannelType");
			}
			if (!json.isNull("mhtSignature")) {
				json.getString("mhtSignature");
			}
			if (!json.isNull("mhtSignType")) {
				json.getString("mhtSignType");
			}
			// Reached only when sign_data parsed as a JSON object, so signStr stays unset for
			// replies without one.
			this.signStr = jsonObject.isNull("sign_str") ? null : jsonObject
					.getString("sign_str");
            if (!jsonObject.isNull("order_amount")) {
                jsonObject.getString("order_amount");
            }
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
