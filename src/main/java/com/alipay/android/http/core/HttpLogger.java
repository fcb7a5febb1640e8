/*
 * Wraps android.util.Log with a fixed tag and priority, and offers two static helpers that scan
 * the raw characters of an HttpCore CharArrayBuffer.
 */
package com.alipay.android.http.core;

import android.util.Log;

import org.apache.http.protocol.HTTP;
import org.apache.http.util.CharArrayBuffer;

class HttpLogger {

	String tag;
	int priority;

	HttpLogger() {
	}

	HttpLogger(String tag, int priority) {
		this.tag = tag;
		this.priority = priority;
	}

	void log(String s) {
		Log.println(priority, tag, s);
	}

	boolean isLoggable() {
		return Log.isLoggable(tag, priority);
	}

	private static char SPACE = ' ';

	/**
	 * Skips whitespace starting at offset, then compares subString ASCII-case-insensitively. For
	 * example, the buffer "  Host" with offset 0 and "host" skips to index 2 and matches. Returns
	 * false when fewer than subString.length() characters remain.
	 */
	static boolean startsWithIgnoreCase(CharArrayBuffer sb, int offset,
			String subString) {
		int m = sb.length();

		char[] chars = sb.buffer();
		for (int k = offset; k < m; k++) {
			char ch = chars[k];
			if (!HTTP.isWhitespace(ch)) {
				break;
			}
			offset++;
		}

		boolean match = true;
		int n = subString.length();
		if (m >= offset + n) {
			for (int i = 0; match && i < n; i++) {
				char ch1 = chars[(offset + i)];
				char ch2 = subString.charAt(i);
				if (ch1 != ch2) {
					if (toLowerAscii(ch1) != toLowerAscii(ch2)) {
						match = false;
					}
				}
			}
		} else {
			match = false;
		}

		return match;
	}

	private static char toLowerAscii(char ch) {
		char lower;
		if ((ch >= 'A') && (ch <= 'Z')) {
			// Adding ' ' (32) maps 'A'..'Z' onto 'a'..'z'; every other character, including
			// non-ASCII letters, is returned unchanged.
			lower = (char) (ch + ' ');
		} else {
			lower = ch;
		}
		return lower;
	}

	/**
	 * Scans from the start of the buffer and lowercases ASCII capitals in place until the first
	 * ':'. For "Host: x" the buffer becomes "host: x" and 4 is returned; a buffer with no colon is
	 * fully lowercased and -1 is returned.
	 */
	static int findColon(CharArrayBuffer sb, int offset) {
		int cursor = -1;
		int count = sb.length();

		char[] chars = sb.buffer();
		for (int k = 0; k < count; k++) {
			char ch = chars[k];
			if (ch == ':') {
				cursor = k;
				break;
			}
			if ((ch >= 'A') && (ch <= 'Z')) {
				chars[k] = (char) (ch | 0x20);
			}
		}

		return cursor;
	}
}
