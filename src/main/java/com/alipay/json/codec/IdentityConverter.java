package com.alipay.json.codec;

import com.alipay.json.proxy.ProxyFactory;

import java.lang.reflect.Type;

/**
 * Simple types pass through unchanged in both directions.
 */
final class IdentityConverter implements TypeConverter, Serializer {

	@Override
	public final boolean supports(Class<?> type) {
		return ProxyFactory.isSimpleType(type);
	}

	@Override
	public final Object serialize(Object obj) {
		return obj;
	}

	@Override
	public final Object deserialize(Object jsonObj, Type type) {
		return jsonObj;
	}
}
