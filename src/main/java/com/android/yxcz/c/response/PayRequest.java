/*
 * Builds the payment order body. The constructor captures the package, game, channel, device and
 * session ids plus the time in seconds. The caller fills the public order fields before calling
 * toJson, which writes everything with sdk_version 2. parseJson and getPath do nothing.
 */
package com.android.yxcz.c.response;

import android.content.Context;

import com.android.yxcz.data.JsonPayload;
import com.android.image.utils.UserMsgStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayRequest implements JsonPayload {
	// 请求包body 字段说明
	 private int packageId;		//游戏包编号
	 private int gameId;		//游戏id
	 private int channelId;		//渠道id
	 private int time;		//当前时间戳
	 private String deviceId;		//设备ID
	/**
	 * Public fields left unset stay null, and org.json's put with a null value removes the key, so
	 * those keys are absent from the body rather than null.
	 */
	public String mcode;
	public String gcid;
	public String gname;
	public int glv;
	public String grid;
	private int sessionId;
	public String orderType;
	public String extendParams;
	private int sdkVersion = 2;

	public PayRequest(Context c) {
		this.packageId= UserMsgStore.getPkgId(c);
		this.gameId=UserMsgStore.getGameId(c);
		this.channelId=UserMsgStore.getChannelId(c);
		this.time=currentTimeSeconds();
		this.deviceId=UserMsgStore.getDeviceId(c);
		// Session id is read at construction, so it reflects whatever UserMsgStore holds at that
		// moment.
		this.sessionId=UserMsgStore.getSessionId(c);
	}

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
		JSONObject object = new JSONObject();
		try {
			object.put("sdk_version", sdkVersion);
			object.put("device_id", this.deviceId);
			object.put("time", this.time);
			object.put("packageId", this.packageId);
			object.put("gameId", this.gameId);
			object.put("channelId", this.channelId);
			object.put("mcode", this.mcode);
			object.put("gcid", this.gcid);
			object.put("gname", this.gname);
			object.put("glv", this.glv);
			object.put("grid", this.grid);
			object.put("sessionId", this.sessionId);
			object.put("order_type", this.orderType);
			object.put("extend_params", this.extendParams);
		} catch (JSONException e) {
			// On failure the trace is printed and the partly filled object is still returned,
			// never null.
			e.printStackTrace();
		}
		return object;
	}
}
