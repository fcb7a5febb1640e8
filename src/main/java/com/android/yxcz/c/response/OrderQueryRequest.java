/*
 * Builds the body of an order status query. The constructor takes the trade number to check, reads
 * the package, game, channel and device ids from UserMsgStore, and stamps the time in seconds.
 * toJson emits these with sdk_version 2. parseJson and getPath are empty.
 */
package com.android.yxcz.c.response;

import android.content.Context;

import com.android.yxcz.data.JsonPayload;
import com.android.image.utils.UserMsgStore;

import org.json.JSONObject;

public final class OrderQueryRequest implements JsonPayload {
    //查询请求包body数据字段说明
    private int packageId;
    private int gameId;
    private int channelId;
    private int time;
    private String deviceId;
    private String outTradeNo;
    private int sdkVersion = 2;
    public OrderQueryRequest(Context c, String outTradeNo) {
        this.outTradeNo = outTradeNo;
        this.packageId= UserMsgStore.getPkgId(c);
        this.gameId=UserMsgStore.getGameId(c);
        this.channelId=UserMsgStore.getChannelId(c);
        this.deviceId=UserMsgStore.getDeviceId(c);
        // Time is fixed here, so build a new request for each query to send a fresh time.
        this.time=currentTimeSeconds();
    }

    /**
     * Whole seconds narrowed to int, e.g. 12345678 ms gives 12345.
     */
    private final static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    @Override
    public final void parseJson(JSONObject jsonObject) {

    }

    @Override
    public final String getPath() {
        return null;
    }

    @Override
    public final Object toJson() {
        JSONObject object = null;
        try {
            {
                object = new JSONObject();
                object.put("sdk_version",this.sdkVersion);
                object.put("gameId", this.gameId);
                object.put("packageId",this.packageId);
                object.put("device_id", this.deviceId);
                object.put("channelId", this.channelId);
                object.put("time", this.time);
                object.put("out_trade_no", this.outTradeNo);
            }
        } catch (Exception e) {
            // Any failure yields null rather than a partial object, so callers must handle a null
            // body.
            object = null;
        }
        return object;
    }
}
