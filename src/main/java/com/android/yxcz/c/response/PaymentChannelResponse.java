/*
 * Parses a payment channel reply. parseJson stores the nested "data" object, or null when that key
 * is absent or JSON-null. Errors end parsing silently. toJson and getPath return null.
 */
package com.android.yxcz.c.response;

import com.android.yxcz.data.JsonPayload;

import org.json.JSONObject;

public final class PaymentChannelResponse implements JsonPayload {
    private int result;//状态码
    private String message;//提示信息
    private JSONObject data;//返回数据对象
    private String paymentName;//支付名称
    private String paymentCode;//支付代码

    public PaymentChannelResponse() {

    }

    @Override
    public final void parseJson(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("result")) {
                jsonObject.getInt("result");
            }
            if (!jsonObject.isNull("message")) {
                jsonObject.getString("message");
            }
            // If "data" is present but not an object, getJSONObject throws and the catch leaves
            // data at its prior value.
            this.data = jsonObject.isNull("data") ? null : jsonObject.getJSONObject("data");
            if (this.data != null) {
                if (!this.data.isNull("payment_name")) {
                    this.data.getString("payment_name");
                }
                if (!this.data.isNull("payment_code")) {
                    this.data.getString("payment_code");
                }
            }
        } catch (Exception e) {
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
