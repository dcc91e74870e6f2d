package com.ixreria.utils;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class DigitFormatUtils {

	/**
	 * 四舍五入保留 scale 位小数, 例如 formatDecimal(12.345, 2) = "12.35", formatDecimal(50.0, 0) = "50"
	 */
	public static String formatDecimal(double value, int scale) {
		return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
