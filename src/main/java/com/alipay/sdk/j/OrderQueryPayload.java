/*
 * Collects the package, game, channel and device ids from UserMsgStore, a creation time in seconds
 * and an order number set by the caller, and turns them into a JSON object through toJson.
 * parseJson leaves the payload unchanged and getPath returns null, so the body holds only what the
 * constructor and the caller filled in.
 */
package com.alipay.sdk.j;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

import com.android.yxcz.data.JsonPayload;
import com.android.image.utils.UserMsgStore;

public class OrderQueryPayload implements JsonPayload{
	private static boolean b = false;
	private static String c = "mspstd";
	private int channelId;
	private int gameId;
	private String deviceId;
	private int packageId;
	private int sdkVersion;
	/**
	 * Seconds truncated from milliseconds: 1234567 ms is stored as 1234.
	 */
	private int time;
	public String outTradeNo;

	/**
	 * Reads the ids from UserMsgStore; sdk_version is always 2.
	 */
	public OrderQueryPayload(Context context) {
		this.sdkVersion = 2;
		this.packageId = UserMsgStore.getPkgId(context);
		this.gameId = UserMsgStore.getGameId(context);
		this.channelId = UserMsgStore.getChannelId(context);
		this.deviceId = UserMsgStore.getDeviceId(context);
		// creation time in seconds
		this.time = (int) (System.currentTimeMillis() / 1000);
	}
	
	/**
	 * Leaves every int at 0 and every string null.
	 */
	public OrderQueryPayload() {
		super();
	}

	/**
	 * Returns the full stack trace as text, one frame per line.
	 */
	private static String stackTrace(Throwable throwable) {
		// The PrintWriter writes into an in-memory StringWriter, so nothing has to be closed and
		// no I/O can fail.
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		throwable.printStackTrace(printWriter);
		return stringWriter.toString();
	}

	private static void a(Object message) {
		if ((message instanceof Exception)) {
		}
	}

	private static void c() {

	}

	private static void d() {
	}

	
	private static void e() {
	}

	private static void f() {
	}
	
	private static void g() {
	}

	private static void h() {
	}

	private static void i() {
	}

	private static void j() {
	}

	/**
	 * Current time in whole seconds, truncated the same way as the creation time.
	 */
	private static int nowSeconds() {
		return (int) (System.currentTimeMillis() / 1000L);
	}

	@Override
	public Object toJson() {
		// Returns null if any put throws. Field outTradeNo is public and never set here, so assign it
		// before calling; a null value leaves out_trade_no out.
		JSONObject result = null;
		try {
			// Key names are written exactly as given, mixing sdk_version with gameId; org.json
			// drops a key whose value is null, so a null device id leaves device_id out.
			JSONObject object = new JSONObject();
			object.put("sdk_version", this.sdkVersion);
			object.put("gameId", this.gameId);
			object.put("packageId", this.packageId);
			object.put("device_id", this.deviceId);
			object.put("channelId", this.channelId);
			// time is the construction time, not the moment toJson runs, so a payload built
			// earlier carries the older value.
			object.put("time", this.time);
			object.put("out_trade_no", this.outTradeNo);
			result = object;
		} catch (Exception exception) {
		}
		return result;
	}

	@Override
	public void parseJson(JSONObject object) {
		
	}

	@Override
	public String getPath() {
		return null;
	}
}
