/*
 * Hashes text with MD5 into 32 hex characters. Any exception, including one from null text, prints
 * its trace and gives null.
 */
package com.android.image.utils;

import java.security.MessageDigest;

/**
 * 请求签名与密码摘要: lower-case hex MD5 of the UTF-8 bytes.
 */
public final class MD5Util {
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps a negative byte such as -1 printed as ff rather than
				// sign-extended.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
