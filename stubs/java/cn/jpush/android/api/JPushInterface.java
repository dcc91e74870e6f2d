// Stand-in for the JPush SDK (not served): no push server; keeps only whether it was started and its debug flag.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	private static boolean debugMode;
	private static boolean initialized;
	private static boolean stopped;

	public static void setDebugMode(boolean enable) {
		// Only stored here; JPush's real debug mode turns on SDK logging.
		debugMode = enable;
	}

	public static void init(Context context) {
		initialized = true;
		stopped = false;
	}

	/** True until init or resumePush has run. */
	public static boolean isPushStopped(Context context) {
		return !initialized || stopped;
	}

	public static void resumePush(Context context) {
		initialized = true;
		stopped = false;
	}
}
