/*
 * Converts a JSONArray into a HashSet for Set-typed targets, passing each element through
 * JsonMapper.convert with the set's declared element type.
 */
package com.alipay.json.codec;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

final class SetConverter implements TypeConverter {

	@Override
	public final boolean supports(Class<?> type) {
		if (Set.class.isAssignableFrom(type)) {
			return true;
		}
		return false;
	}

	@Override
	public final Object deserialize(Object obj, Type type) {
		JSONArray jsonList = null;

		// Only an exact JSONArray is handled. Anything else returns null so the next converter
		// can try.
		if ((obj.getClass()).equals(JSONArray.class)) {
			jsonList = (JSONArray) obj;
		} else {
			return null;
		}

		// HashSet drops order and duplicates, so [1,1,2] yields a set of two elements.
		Set<Object> retList = new HashSet<Object>();

		Type realType = type;
		Type parseType = Object.class;
		if (realType instanceof ParameterizedType) {
			// Uses the first type argument, for example String for Set<String>; a raw Set converts
			// its elements as Object.
			parseType = ((ParameterizedType) realType).getActualTypeArguments()[0];

		}

		for (int i = 0; i < jsonList.length(); i++) {
			Object arrayValue = jsonList.isNull(i) ? null : jsonList.opt(i);

			retList.add(JsonMapper.convert(arrayValue, parseType));
		}

		return retList;
	}

}
