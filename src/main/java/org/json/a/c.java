package org.json.a;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object for the codec: a(key) gives a value with nested objects and arrays as c and b,
 * b(key) tells whether the key is there.
 */
public final class c {
	private final JSONObject json;

	public c(String text) {
		try {
			this.json = new JSONObject(text);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	c(JSONObject json) {
		this.json = json;
	}

	public boolean b(String key) {
		return json.has(key);
	}

	public Object a(String key) {
		return wrap(json.opt(key));
	}

	public Iterator<String> a() {
		return json.keys();
	}

	static Object wrap(Object value) {
		if (value instanceof JSONObject) {
			return new c((JSONObject) value);
		} else if (value instanceof JSONArray) {
			return new b((JSONArray) value);
		}
		return value == JSONObject.NULL ? null : value;
	}
}
