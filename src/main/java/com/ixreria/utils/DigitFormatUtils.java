/*
 * Rounds a double to a fixed number of decimals, half up, and returns it as plain text.
 */
package com.ixreria.utils;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class DigitFormatUtils {

	/**
	 * 保留 digits 位小数 (四舍五入), 如 formatDecimal(12.345, 2) 为 "12.35"
	 */
	public static String formatDecimal(double value, int digits) {
		// Going through String.valueOf keeps 12.345 as written, whereas new BigDecimal(12.345)
		// would hold 12.3449... and round to 12.34. toPlainString never uses exponent form.
		return new BigDecimal(String.valueOf(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
