package com.alipay.sdk.j;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.yxcz.data.JsonPayload;
import com.android.image.utils.UserMsgStore;

public class l implements JsonPayload {
	
	private static String a_3 = "resultStatus";
	private static String b = "memo";
	private static String c = "result";
	private String g;
	private int e;
	private int f;
	private int d;
	private String j;
	private int h;
	private String i;
	
	/**
	 * sdk_version is always 2; a null realName or cardNo drops that key from toJson.
	 */
	public l(Context context, String realName, String cardNo) {
		super();
		this.d = 2;
		this.f = UserMsgStore.getPkgId(context);
		this.e = UserMsgStore.getGameId(context);
		this.g = UserMsgStore.getDeviceId(context);
		this.h = UserMsgStore.getSessionId(context);
		this.i = realName;
		this.j = cardNo;
	}

	public l() {
		super();
	}
	
	private static String a(String data, String key) {
		String temp = key + "={";
		int start = data.indexOf(temp);
		// Value runs to the last "}" in all of data. For "k={v};m={w}" and key "k" it gives
		// "v};m={w".
		return data.substring(start + temp.length(), data.lastIndexOf("}"));
	}

	/**
	 * The defaults are replaced entirely when parsing succeeds. Malformed or empty data makes b
	 * throw, so the defaults are returned.
	 */
	public static Map a(String data) {
		com.alipay.sdk.app.l alipaycanceled = com.alipay.sdk.app.l.a(com.alipay.sdk.app.l.CANCELED.h);
		Map map = new HashMap();
		map.put(a_3, Integer.toString(alipaycanceled.h));
		map.put(b, alipaycanceled.i);
		map.put(c, "");
		try {
			map = b(data);
		} catch (Throwable throwable) {
			com.alipay.sdk.app.a.a.a("biz", "FormatResultEx", throwable);
		}
		return map;
	}
	
	private static Map b(String data) {
		Map map = null;
		// Split on ";", so a value containing ";" breaks parsing. "a={1};b={x}" gives a=1, b=x,
		// and a repeated key keeps its last value. An entry without "={" throws.
		String[] result = data.split(";");
		map = new HashMap();
		// each entry has the form key={value}
		for (String entry : result) {
			String key = entry.substring(0, entry.indexOf("={"));
			String temp = key + "={";
			String value = entry.substring(entry.indexOf(temp) + temp.length(), entry.lastIndexOf("}"));
			map.put(key, value);
		}
		return map;
	}
	
	/**
	 * Same defaults as the fallback in a(String).
	 */
	private static Map c() {
		com.alipay.sdk.app.l alipaycanceled = com.alipay.sdk.app.l.a(com.alipay.sdk.app.l.CANCELED.h);
		Map map = new HashMap();
		map.put(a_3, Integer.toString(alipaycanceled.h));
		map.put(b, alipaycanceled.i);
		map.put(c, "");
		return map;
	}
	
	@Override
	public Object toJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("sdk_version", this.d);
			object.put("device_id", this.g);
			object.put("packageId", this.f);
			object.put("gameId", this.e);
			object.put("sessionId", this.h);
			object.put("realname", this.i);
			object.put("card_no", this.j);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	@Override
	public void parseJson(JSONObject object) {
		
	}

	@Override
	public String getPath() {
		return null;
	}
}
