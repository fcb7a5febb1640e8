/*
 * Encodes a value for JSON with the encoding converters that JsonMapper holds.
 */
package com.alipay.json.codec;

/**
 * The encoding mirror of JsonMapper.convert: the first of JsonMapper's converters that can
 * serialize the value's class encodes it.
 */
public final class JsonEncoder {
	public static Object encode(Object value) {
		if (value == null) {
			return null;
		}
		// The order of JsonMapper.converters decides which encoder wins; decode-only converters
		// are skipped, and a value with no match encodes to null, the same as a null input.
		for (Object converter : JsonMapper.converters) {
			if (converter instanceof Serializer && ((TypeConverter) converter).supports(value.getClass())) {
				return ((Serializer) converter).serialize(value);
			}
		}
		return null;
	}
}
