// Stand-in for Umeng analytics' AnalyticsConfig (not served): keeps the flag, nothing is sent anyway.
package com.umeng.analytics;

public class AnalyticsConfig {

	private static boolean encrypt;

	public static void enableEncrypt(boolean enabled) {
		encrypt = enabled;
	}
}
