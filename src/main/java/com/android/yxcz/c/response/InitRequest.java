/*
 * Builds the init request body. The constructor reads the package, game and channel ids from
 * UserMsgStore and stamps the current time in seconds. toJson writes these values with a fixed
 * sdk_version of 2. parseJson and getPath do nothing.
 */
package com.android.yxcz.c.response;

import android.content.Context;

import com.android.yxcz.data.JsonPayload;
import com.android.image.utils.UserMsgStore;

import org.json.JSONObject;

public final class InitRequest implements JsonPayload {

	//	 请求包body 字段说明
	 private int sdkVersion ;          //sdk 版本号
	 private int packageId;               //游戏包编号
	 private int gameId;               //游戏id
	 private int channelId;            //渠道id
	 private int timestamp;


	public InitRequest(Context c) {
		this.sdkVersion = 2;
		this.packageId = UserMsgStore.getPkgId(c);
		this.gameId = UserMsgStore.getGameId(c);
		this.channelId = UserMsgStore.getChannelId(c);
		// Stamped at construction rather than in toJson, so a reused object sends its creation
		// time.
		this.timestamp = (int) (System.currentTimeMillis() / 1000);
	}

	@Override
	public final void parseJson(JSONObject jsonObject) {

	}

	@Override
	public final String getPath() {
		return null;
	}

	@Override
	public  final Object toJson() {
		JSONObject object = null;
		try {
			{
				object = new JSONObject();
				object.put("sdk_version",this.sdkVersion);
				object.put("gameId", this.gameId);
				object.put("packageId",this.packageId);
				object.put("channelId", this.channelId);
				object.put("timestamp", this.timestamp);
			}
		} catch (Exception e) {
		}
		// If a put throws, the partly filled object is still returned, since it was assigned
		// before the puts.
		return object;
	}
}
