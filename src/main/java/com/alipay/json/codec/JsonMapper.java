/*
 * Turns JSON text or org.json values into Java objects of a requested type by offering each value
 * to an ordered chain of converters. fromJson chooses JSONArray, JSONObject or a plain string from
 * the trimmed text's brackets. convert, which container converters call back into for their
 * elements, returns the first non-null result.
 */
package com.alipay.json.codec;

import com.alipay.json.proxy.ProxyFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import lombok.SneakyThrows;

public final class JsonMapper {
	static List converters = new ArrayList();

	static {
		converters.add(new IdentityConverter());
		converters.add(new EnumConverter());
		converters.add(new OpenApiCache());
		converters.add(new MapConverter());
		converters.add(new SetConverter());
		converters.add(new CollectionConverter());
		converters.add(new ConvertUtils());
		converters.add(new BeanMapper());
	}

	@SneakyThrows
	public static final Object fromJson(String jsonStr, Type type) {
		if (jsonStr == null || jsonStr.length() == 0) {
			return null;
		} else {
			// remove space
			String jsonStrTrim = jsonStr.trim();

			// array string
			if (jsonStrTrim.startsWith("[") && jsonStrTrim.endsWith("]")) {
				return convert(new JSONArray(jsonStrTrim), type);
			}

			// object string
			else if (jsonStrTrim.startsWith("{") && jsonStrTrim.endsWith("}")) {
				return convert(new JSONObject(jsonStrTrim), type);
			}

			// primitive string
			else {
				// Whitespace-only input arrives here as an empty string, because only null and
				// zero-length input return early.
				return convert(jsonStrTrim, type);
			}
		}

	}

	public static final Object convert(Object jsonValue, Type genericType) {
		// convert(Object,Type) for both jsonValue(object,array,string)
		final Iterator iter = converters.iterator();
		TypeConverter converter;
		Object result;

		while (iter.hasNext()) {
			converter = (TypeConverter) iter.next();
			// getRawType reduces List<String> to List and throws IllegalArgumentException for
			// wildcard, type-variable or generic-array types.
			if (!converter.supports(ProxyFactory.getRawType(genericType))) {
				// do nothing
			} else {
				result = converter.deserialize(jsonValue, genericType);
				if (result != null) {
					return result;
				} else {
					continue;
				}
			}
		}

		return null;
	}

}
