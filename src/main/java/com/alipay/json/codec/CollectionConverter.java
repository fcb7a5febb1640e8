/*
 * Serves JsonMapper as both decoder and encoder for every Collection type, and calls back into
 * JsonMapper and JsonEncoder for each element.
 */
package com.alipay.json.codec;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;

/**
 * Lists from JSON arrays, their elements converted to the element type; any collection is written
 * as an array.
 */
final class CollectionConverter implements TypeConverter, Serializer {
	@Override
	public final boolean supports(Class<?> type) {
		return Collection.class.isAssignableFrom(type);
	}

	@Override
	public final Object deserialize(Object obj, Type type) {
		// Input that is not a JSONArray decodes to null instead of failing.
		if (!(obj instanceof JSONArray)) {
			return null;
		}
		// A raw Collection has no type argument, so its elements are converted as Object.
		Type elementType = Object.class;
		if (type instanceof ParameterizedType) {
			elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
		}
		JSONArray json = (JSONArray) obj;
		// The result is always an ArrayList, whatever Collection subtype was declared.
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < json.length(); i++) {
			// JSON null is passed on as Java null, so [1,null] gives a two-element list whose
			// second entry is null.
			list.add(JsonMapper.convert(json.isNull(i) ? null : json.opt(i), elementType));
		}
		return list;
	}

	@Override
	public final Object serialize(Object obj) {
		List<Object> list = new ArrayList<Object>();
		for (Object element : (Collection<?>) obj) {
			list.add(JsonEncoder.encode(element));
		}
		return list;
	}
}
