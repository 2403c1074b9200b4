/*
 * Computes a text's MD5 digest as lower-case hex.
 */
package com.ixvetec.client.httprequest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes of the text.
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder result = new StringBuilder();
			for (byte b : digest) {
				// A byte prints as two hex digits of its unsigned value, so -1 becomes "ff" and 10
				// becomes "0a".
				result.append(String.format("%02x", b));
			}
			return result.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is unreachable in practice.
			throw new IllegalStateException(e);
		}
	}
}
