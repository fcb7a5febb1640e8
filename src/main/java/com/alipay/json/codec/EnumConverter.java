/*
 * Decoding treats the value's toString as the constant name, so "RED" gives RED and an unknown
 * name throws IllegalArgumentException. Encoding always writes name(), whatever toString returns.
 */
package com.alipay.json.codec;

import java.lang.reflect.Type;

/**
 * Enums by their constant's name.
 */
final class EnumConverter implements TypeConverter, Serializer {
	@Override
	public final boolean supports(Class<?> type) {
		return type.isEnum();
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public final Object deserialize(Object obj, Type type) {
		return Enum.valueOf((Class) type, obj.toString());
	}

	@Override
	public final Object serialize(Object obj) {
		return ((Enum<?>) obj).name();
	}
}
