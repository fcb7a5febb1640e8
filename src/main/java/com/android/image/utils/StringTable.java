/*
 * Builds a static id-to-string table at class load. It decodes an embedded resource with
 * ByteCodec, reads it as UTF-8 lines of the form id=text, and answers lookups through getString.
 */
package com.android.image.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.StringReader;

public final class StringTable {
	private static SparseArray strings;
	private static String encodedResource =""
			 ;
	
	static {
		strings = new SparseArray();
		// Any failure while decoding or reading is swallowed, leaving the table empty or partial
		// instead of failing class loading.
		try {
			byte[] datas = ByteCodec.decode(encodedResource, 2);
			StringReader reader = new StringReader(new String(datas, "utf-8"));
			BufferedReader bufferedReader = new BufferedReader(reader);
			while (true) {
				String line = bufferedReader.readLine();
				if (line == null) {
					break;
				}
				if (TextUtils.isEmpty(line) || !line.contains("=")) {
					continue;
				}
				int seperatorIndex = line.indexOf("=");
				String key = line.substring(0, seperatorIndex);
				// A line whose prefix before the first '=' is not an integer is skipped on its
				// own, and reading continues.
				try {
					int value = Integer.valueOf(key).intValue();
					String text = line.substring(seperatorIndex + 1, line.length());
					strings.put(value, text);
				} catch (Exception e) {
				}
			}
			reader.close();
		} catch (Exception e) {
		}
	}

	public static String getString(int key) {
		// Returns null for an id that was never loaded.
		return (String) strings.get(key);
	}
	
}
