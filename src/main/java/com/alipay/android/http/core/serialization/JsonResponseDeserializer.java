/*
 * Keeps the return type and the body until parse, which decodes the bytes as UTF-8 and hands the
 * text to JsonMapper.
 */
package com.alipay.android.http.core.serialization;

import com.alipay.json.codec.JsonMapper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * The reply body is the result's JSON, mapped onto the method's return type.
 */
public final class JsonResponseDeserializer implements ResponseDeserializer {
	private final Type returnType;
	private final byte[] body;

	public JsonResponseDeserializer(Type returnType, byte[] body) {
		this.returnType = returnType;
		this.body = body;
	}

	@Override
	public Object parse() {
		try {
			// For a void method nothing is parsed and the result is null, so its reply body may be
			// anything, even empty.
			return returnType == Void.TYPE ? null : JsonMapper.fromJson(new String(body, "utf-8"), returnType);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
