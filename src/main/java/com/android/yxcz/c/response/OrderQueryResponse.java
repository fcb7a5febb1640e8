/*
 * Holds the reply to an order query. parseJson copies result, ordernumber, timeSucc, trade_status
 * and sum into public fields. Absent or JSON-null keys give 0 or null. toJson and getPath return
 * null.
 */
package com.android.yxcz.c.response;

import com.android.yxcz.data.JsonPayload;

import org.json.JSONObject;

public final class OrderQueryResponse implements JsonPayload {
    /**
     * ret
     */
    public int result;
    /**
     * 订单号
     */
    public String orderNumber;
    /**
     * timeSucc
     */
    public int timeSuccess;
    /**
     * trade_status
     */
    public String tradeStatus;
    /**
     * sum
     */
    public String sum;
    /**
     * 提示消息
     */
    private String message;

    public OrderQueryResponse() {

    }

    @Override
    public final void parseJson(JSONObject jsonObject) {
        // Any exception stops parsing silently and leaves later fields at their previous values;
        // e.g. a non-numeric timeSucc leaves tradeStatus and sum unset.
        try {
            this.result = jsonObject.isNull("result") ? 0 : jsonObject
                    .getInt("result");
            if (!jsonObject.isNull("message")) {
                jsonObject.getString("message");
            }
            this.orderNumber = jsonObject.isNull("ordernumber") ? null : jsonObject
                    .getString("ordernumber");
            this.timeSuccess = jsonObject.isNull("timeSucc") ? 0 : jsonObject
                    .getInt("timeSucc");
            this.tradeStatus = jsonObject.isNull("trade_status") ? null : jsonObject
                    .getString("trade_status");
            this.sum = jsonObject.isNull("sum") ? null : jsonObject
                    .getString("sum");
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
