/*
 * Converts between byte arrays and lowercase hex text with two digits per byte.
 */
package com.ixreria.utils;

/**
 * 字符串工具
 */
public class StringUtils {

	public static String byteArrayToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xFF stops negative bytes from printing sign-extended, so byte -1 gives
			// "ff".
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}

	public static byte[] hexStringToByteArray(String hex) {
		// Odd-length input drops its last digit. A pair that is not hex makes parseInt throw
		// NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
