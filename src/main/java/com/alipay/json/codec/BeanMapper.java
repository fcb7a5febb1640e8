/*
 * Fallback converter between any object and JSON. Both directions walk the declared fields of the
 * class and each superclass up to Object. Values going out are encoded through JsonEncoder into a
 * map, and values coming in are converted through JsonMapper.convert, so nested types recurse
 * through the whole converter chain.
 */
package com.alipay.json.codec;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import lombok.SneakyThrows;

final class BeanMapper implements TypeConverter, Serializer {

	/**
	 * Claims every type; JsonMapper lists this converter last, so it only sees values that the
	 * earlier converters declined.
	 */
	@Override
	public final boolean supports(Class<?> type) {
		return true;
	}

	@Override
	@SneakyThrows
	public final Object serialize(Object obj) {
		Class<?> clazz = obj.getClass();
		// TreeMap sorts keys by field name. Superclasses are visited after subclasses, so a
		// superclass field with the same name overwrites the subclass value.
		Map<String, Object> map = new TreeMap<String, Object>();
		Field[] fields = clazz.getDeclaredFields();

		while (!clazz.equals(Object.class)) {
			if (fields != null && fields.length > 0) {
				for (Field field : fields) {
					Object fieldValue = null;
					if (field == null || obj == null) {
						fieldValue = null;
					} else {
						String fieldName = field.getName();

						// this$0 is the hidden reference an inner class holds to its outer
						// instance; skipping it keeps the enclosing object out of the map.
						if ("this$0".equals(fieldName)) {
							fieldValue = null;
						} else {
							boolean accessible = field.isAccessible();
							field.setAccessible(true);
							Object paramValue = field.get(obj);
							if (paramValue == null) {
								fieldValue = null;
							} else {
								field.setAccessible(accessible);
								fieldValue = JsonEncoder.encode(paramValue);

							}
						}

					}

					if (fieldValue != null) {
						map.put(field.getName(), fieldValue);
					}
				}
			}

			clazz = clazz.getSuperclass();
			fields = clazz.getDeclaredFields();
		}

		return map;
	}

	@Override
	@SneakyThrows
	public final Object deserialize(Object jsonStr, Type genericType) {
		JSONObject jsonObj = null;
		Object ret = null;

		// 生成JSONObject对象,假定jsonStr为json object 格式
		if ((jsonStr.getClass()).equals(JSONObject.class)) {
			jsonObj = (JSONObject) jsonStr;
		} else {
			return null;
		}

		// genericType must be a plain Class with a no-arg constructor: a parameterized type fails
		// the cast, and @SneakyThrows lets reflection's checked exceptions escape undeclared.
		Class<?> clazz = (Class<?>) genericType;

		ret = clazz.newInstance();

		while (!clazz.equals(Object.class)) {
			Field[] fields = clazz.getDeclaredFields();

			if (fields != null && fields.length > 0) {
				for (Field field : fields) {
					String name = field.getName();
					Type genericFieldType = field.getGenericType();
					if (jsonObj.has(name)) {
						field.setAccessible(true);
						// A JSON null reaches the converters as Java null rather than
						// JSONObject.NULL.
						field.set(ret, JsonMapper.convert(jsonObj.isNull(name) ? null : jsonObj.opt(name),
								genericFieldType));
					}
				}
			}

			clazz = clazz.getSuperclass();
		}

		return ret;
	}
}
