/*
 * Holds the ids from UserMsgStore, the session id, a real name and a card number, and turns them
 * into a JSON object. The static methods parse result strings of the form key={value};key={value}
 * into a map of strings. parseResult starts from default entries for the canceled status and
 * replaces them with the parsed map when parsing succeeds.
 */
package com.alipay.sdk.j;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.sdk.app.PayResultStatus;
import com.android.yxcz.data.JsonPayload;
import com.android.image.utils.UserMsgStore;

public class RealNamePayload implements JsonPayload {
	
	/**
	 * These keys name the default entries only; a parsed map holds whatever keys the data carries,
	 * so resultStatus may be missing.
	 */
	private static String resultStatusKey = "resultStatus";
	private static String memoKey = "memo";
	private static String resultKey = "result";
	private String deviceId;
	private int gameId;
	private int packageId;
	private int sdkVersion;
	private String cardNo;
	private int sessionId;
	private String realName;
	
	/**
	 * sdk_version is always 2; a null realName or cardNo drops that key from toJson.
	 */
	public RealNamePayload(Context context, String realName, String cardNo) {
		super();
		this.sdkVersion = 2;
		this.packageId = UserMsgStore.getPkgId(context);
		this.gameId = UserMsgStore.getGameId(context);
		this.deviceId = UserMsgStore.getDeviceId(context);
		this.sessionId = UserMsgStore.getSessionId(context);
		this.realName = realName;
		this.cardNo = cardNo;
	}

	public RealNamePayload() {
		super();
	}
	
	private static String valueOf(String data, String key) {
		// An absent key makes start -1, so the cut begins at index temp.length() - 1 of data
		// instead of failing; it throws only if that index lies past the last "}".
		String temp = key + "={";
		int start = data.indexOf(temp);
		// Value runs to the last "}" in all of data. For "k={v};m={w}" and key "k" it gives
		// "v};m={w".
		return data.substring(start + temp.length(), data.lastIndexOf("}"));
	}

	/**
	 * The defaults are replaced entirely when parsing succeeds. Malformed or empty data makes
	 * splitResult throw, so the defaults are returned.
	 */
	public static Map parseResult(String data) {
		// fromCode gets CANCELED's own code and so returns CANCELED: the default status is "6001"
		// with CANCELED's memo.
		PayResultStatus alipaycanceled = PayResultStatus.fromCode(PayResultStatus.CANCELED.code);
		Map map = new HashMap();
		map.put(resultStatusKey, Integer.toString(alipaycanceled.code));
		map.put(memoKey, alipaycanceled.memo);
		map.put(resultKey, "");
		try {
			map = splitResult(data);
		} catch (Throwable throwable) {
			// Any Throwable, including a NullPointerException for null data, is logged under "biz"
			// and the defaults are returned.
			com.alipay.sdk.app.a.ErrorLogger.log("biz", "FormatResultEx", throwable);
		}
		return map;
	}
	
	private static Map splitResult(String data) {
		Map map = null;
		// Split on ";", so a value containing ";" breaks parsing. "a={1};b={x}" gives a=1, b=x,
		// and a repeated key keeps its last value. An entry without "={" throws.
		String[] result = data.split(";");
		map = new HashMap();
		// each entry has the form key={value}
		for (String entry : result) {
			String key = entry.substring(0, entry.indexOf("={"));
			String temp = key + "={";
			// The value ends at the entry's last "}", so "a={x}}" gives "x}".
			String value = entry.substring(entry.indexOf(temp) + temp.length(), entry.lastIndexOf("}"));
			map.put(key, value);
		}
		return map;
	}
	
	/**
	 * Same defaults as the fallback in parseResult(String).
	 */
	private static Map defaultResult() {
		// Builds a new map on each call, so callers may change it freely.
		PayResultStatus alipaycanceled = PayResultStatus.fromCode(PayResultStatus.CANCELED.code);
		Map map = new HashMap();
		map.put(resultStatusKey, Integer.toString(alipaycanceled.code));
		map.put(memoKey, alipaycanceled.memo);
		map.put(resultKey, "");
		return map;
	}
	
	@Override
	public Object toJson() {
		// Never returns null: a failed put is printed and the partly filled object is returned.
		JSONObject object = new JSONObject();
		try {
			object.put("sdk_version", this.sdkVersion);
			object.put("device_id", this.deviceId);
			object.put("packageId", this.packageId);
			object.put("gameId", this.gameId);
			object.put("sessionId", this.sessionId);
			object.put("realname", this.realName);
			object.put("card_no", this.cardNo);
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
