/*
 * Encrypts and decrypts strings with AES/CBC under the one key that getKey builds. encrypt puts a
 * fresh random IV in front of the cipher text and Base64-encodes the whole, and decrypt splits
 * that layout apart again. The IV changes on every call, so the same text encrypted twice gives
 * different output, and both still decrypt with the same key.
 */
package com.alipay.security.crypto;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of cached text: Base64 of a random IV followed by the AES/CBC cipher text.
 * decrypt gives null for text it cannot read.
 */
public final class CryptoUtils {
	/**
	 * The key is the first 16 of the 32 SHA-256 bytes of a fixed string, so every call returns the
	 * same AES-128 key.
	 */
	public static SecretKeySpec getKey() {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest("openapi_file_pri".getBytes("utf-8"));
			return new SecretKeySpec(hash, 0, 16, "AES");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encrypt(SecretKeySpec key, String text) throws Exception {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(text.getBytes("utf-8"));
		// Layout is IV then cipher text. For example, a 5-byte text pads to 16 cipher bytes, so
		// out is 32 bytes and the Base64 result is 44 characters.
		byte[] out = new byte[16 + encrypted.length];
		System.arraycopy(iv, 0, out, 0, 16);
		System.arraycopy(encrypted, 0, out, 16, encrypted.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(SecretKeySpec key, String text) {
		try {
			byte[] data = Base64.decode(text, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, 16));
			// Input that is not Base64, is shorter than 16 bytes or has bad padding makes decode,
			// the IV spec or doFinal throw, and the catch turns that into null.
			return new String(cipher.doFinal(data, 16, data.length - 16), "utf-8");
		} catch (Exception e) {
			return null;
		}
	}
}
