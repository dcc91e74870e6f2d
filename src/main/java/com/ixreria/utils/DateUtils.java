/*
 * Formats epoch milliseconds as yyyy-MM-dd in the device's time zone. A new SimpleDateFormat is
 * made on each call, so no formatter is shared between threads.
 */
package com.ixreria.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

	/**
	 * 毫秒时间转为 yyyy-MM-dd
	 */
	public static String getDesignatedDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}
}
