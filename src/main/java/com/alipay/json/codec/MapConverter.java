/*
 * Converts between JSON objects and Java maps for JsonMapper in both directions, calling back into
 * JsonMapper and JsonEncoder for each value.
 */
package com.alipay.json.codec;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Maps from JSON objects, their values converted to the map's value type.
 */
final class MapConverter implements TypeConverter, Serializer {
	@Override
	public final boolean supports(Class<?> type) {
		return Map.class.isAssignableFrom(type);
	}

	@Override
	public final Object deserialize(Object obj, Type type) {
		if (!(obj instanceof JSONObject)) {
			return null;
		}
		Type valueType = Object.class;
		if (type instanceof ParameterizedType) {
			// Index 1 is V in Map<K, V>; keys always stay strings, since that is what JSON object
			// keys are.
			valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
		}
		JSONObject json = (JSONObject) obj;
		// Decoding fills a HashMap, so the key order of the JSON is not kept.
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, JsonMapper.convert(json.isNull(key) ? null : json.opt(key), valueType));
		}
		return map;
	}

	@Override
	public final Object serialize(Object obj) {
		// Encoding keeps the source map's iteration order; keys pass through String.valueOf, so 1
		// becomes "1" and null becomes "null", and two keys that give the same string collide, the
		// later entry winning.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
			map.put(String.valueOf(entry.getKey()), JsonEncoder.encode(entry.getValue()));
		}
		return map;
	}
}
