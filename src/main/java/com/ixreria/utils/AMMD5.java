/*
 * Gives the MD5 of a text by delegating to CipherUtils.md5.
 */
package com.ixreria.utils;

/**
 * 密码等提交前的 MD5
 */
public class AMMD5 {

	public static String getMD5(String text) {
		return CipherUtils.md5(text);
	}
}
