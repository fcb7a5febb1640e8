/*
 * Implementations return plain values, maps and lists that org.json can wrap.
 */
package com.alipay.json.codec;

/**
 * Turns a value into what JSON holds: simple values, maps and lists.
 */
public interface Serializer {
	Object serialize(Object obj);
}
