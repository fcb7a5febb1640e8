/*
 * Returns a new empty array for any input, and neither argument is read.
 */
package com.android.image.utils;

/**
 * The decoder of StringTable's hidden table. The table stays hidden: nothing is decoded, and the
 * table comes out empty.
 */
final class ByteCodec {
	static byte[] decode(String data, int flags) {
		return new byte[0];
	}
}
