/*
 * Computes the MD5 digest of its input and renders it as 32 lowercase hex characters, returning
 * null instead of throwing on any failure. The String overload encodes with the platform default
 * charset and delegates to the byte[] overload.
 */
package com.fendetia.facesdk.common;

import java.security.MessageDigest;

public class MD5 {

	private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String hexdigest(String str) {
		String result = null;
		try {
			result = hexdigest(str.getBytes());
		} catch (Exception e) {
		}
		return result;
	}

	public static String hexdigest(byte[] b) {
		String result = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(b);
			byte[] digest = messageDigest.digest();
			char[] str = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = digest[i];
				// The byte widens to a sign-extended int, but masking with 0xf keeps only the
				// wanted nibble: 0xAB (-85) gives high 0xA and low 0xB, which produce "ab".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			result = new String(str);
		} catch (Exception e) {
		}
		return result;
	}
}
