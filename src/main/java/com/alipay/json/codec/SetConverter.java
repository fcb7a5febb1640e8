package com.alipay.json.codec;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Accepts any Set type but always builds a HashSet, so duplicate converted elements collapse.
 */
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
		Object jsonList = null;

		// Only an exact org.json.a.b is handled. Anything else returns null so the next converter
		// can try.
		if ((obj.getClass()).equals(org.json.a.b.class)) {
			jsonList = (org.json.a.b) obj;
		} else {
			return null;
		}

		Set<Object> retList = new HashSet<Object>();

		Type realType = type;
		// Raw Set types convert their elements as Object.
		Type parseType = Object.class;
		if (realType instanceof ParameterizedType) {
			parseType = ((ParameterizedType) realType).getActualTypeArguments()[0];

		}

		for (int i = 0; i < ((org.json.a.b) jsonList).a(); i++) {
			Object arrayValue = ((org.json.a.b) jsonList).a(i);

			retList.add(JsonMapper.convert(arrayValue, parseType));
		}

		return retList;
	}

}
