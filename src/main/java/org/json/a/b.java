package org.json.a;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array for the codec: a() is its length, a(i) an element with nested objects and arrays
 * as c and b.
 */
public final class b {
	private final JSONArray json;

	public b(String text) {
		try {
			this.json = new JSONArray(text);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	b(JSONArray json) {
		this.json = json;
	}

	public int a() {
		return json.length();
	}

	public Object a(int index) {
		return c.wrap(json.opt(index));
	}
}
