package com.alipay.sdk.j;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

import com.android.yxcz.data.JsonPayload;
import com.android.image.utils.UserMsgStore;

public class d implements JsonPayload{
	private static boolean b = false;
	private static String c = "mspstd";
	private int h;
	private int e;
	private String g;
	private int f;
	private int d;
	private int i;
	public String a;

	/**
	 * Reads the ids from UserMsgStore; sdk_version is always 2.
	 */
	public d(Context context) {
		this.d = 2;
		this.f = UserMsgStore.getPkgId(context);
		this.e = UserMsgStore.getGameId(context);
		this.h = UserMsgStore.getChannelId(context);
		this.g = UserMsgStore.getDeviceId(context);
		// creation time in seconds
		this.i = (int) (System.currentTimeMillis() / 1000);
	}
	
	/**
	 * Leaves every int at 0 and every string null.
	 */
	public d() {
		super();
	}

	/**
	 * Returns the full stack trace as text, one frame per line.
	 */
	private static String a(Throwable throwable) {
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
	private static int k() {
		return (int) (System.currentTimeMillis() / 1000L);
	}

	@Override
	public Object toJson() {
		// Returns null if any put throws. Field a is public and never set here, so assign it
		// before calling; a null value leaves out_trade_no out.
		JSONObject result = null;
		try {
			JSONObject object = new JSONObject();
			object.put("sdk_version", this.d);
			object.put("gameId", this.e);
			object.put("packageId", this.f);
			object.put("device_id", this.g);
			object.put("channelId", this.h);
			object.put("time", this.i);
			object.put("out_trade_no", this.a);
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
