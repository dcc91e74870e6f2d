/*
 * Checks an ID card number in three steps and stops at the first failure: the digit format, then a
 * real birth date not in the future, then the weighted check character for 18-digit numbers.
 */
package com.ixreria.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 身份证号码校验
 */
public class IDCard {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * @return 有效时返回空字符串, 否则返回错误信息
	 */
	public static String IDCardValidate(String id) {
		if (id == null || !(id.matches("\\d{15}") || id.matches("\\d{17}[\\dXx]"))) {
			return "身份证号码应为15位数字或18位(末位可为X)";
		}
		// A 15-digit number holds yyMMdd at positions 6 to 11 and is read as 19yy. An 18-digit
		// number holds yyyyMMdd at positions 6 to 13.
		String birthday = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects dates such as 19990230 instead of rolling them over into
		// March.
		format.setLenient(false);
		try {
			if (format.parse(birthday).getTime() > System.currentTimeMillis()) {
				return "身份证出生日期无效";
			}
		} catch (ParseException e) {
			return "身份证出生日期无效";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * WEIGHTS[i];
			}
			// sum % 11 indexes the expected character, so a remainder of 2 expects X; a lowercase
			// x is accepted too.
			if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
				return "身份证号码校验位错误";
			}
		}
		return "";
	}
}
