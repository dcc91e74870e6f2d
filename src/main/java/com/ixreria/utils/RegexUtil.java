/*
 * Checks text formats with precompiled patterns. The phone check trims its input first and treats
 * null as not matching.
 */
package com.ixreria.utils;

import java.util.regex.Pattern;

/**
 * 常用格式校验
 */
public class RegexUtil {

	private static final Pattern CELL_PHONE = Pattern.compile("^1[34578]\\d{9}$");

	/**
	 * 是否为11位大陆手机号
	 */
	public static boolean isCellPhone(String phone) {
		return phone != null && CELL_PHONE.matcher(phone.trim()).matches();
	}
}
