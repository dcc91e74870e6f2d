// Stand-in for Umeng analytics' MobclickAgent (not served): records every call in memory, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

	/** One recorded call: type is "event", "pageStart", "pageEnd", "resume" or "pause". */
	public static class Event {
		public final String type;
		public final String id;
		public final Map<String, String> attributes;

		Event(String type, String id, Map<String, String> attributes) {
			this.type = type;
			this.id = id;
			this.attributes = attributes;
		}

		@Override
		public String toString() {
			return type + ":" + id + (attributes.isEmpty() ? "" : attributes.toString());
		}
	}

	/** Every call so far, oldest first; a test reads or clears it. */
	public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

	private static boolean debugMode;
	private static UmengOnlineConfigureListener onlineConfigureListener;

	private static void record(String type, String id, Map<String, String> attributes) {
		Map<String, String> copy = new HashMap<String, String>();
		if (attributes != null) {
			copy.putAll(attributes);
		}
		EVENTS.add(new Event(type, id, copy));
	}

	private static String nameOf(Context context) {
		return context == null ? null : context.getClass().getSimpleName();
	}

	public static void onEvent(Context context, String eventId) {
		record("event", eventId, null);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		record("event", eventId, attributes);
	}

	public static void onPageStart(String page) {
		record("pageStart", page, null);
	}

	public static void onPageEnd(String page) {
		record("pageEnd", page, null);
	}

	public static void onResume(Context context) {
		record("resume", nameOf(context), null);
	}

	public static void onPause(Context context) {
		record("pause", nameOf(context), null);
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** There is no online-config server: the listener never receives data. */
	public static void updateOnlineConfig(Context context) {
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		onlineConfigureListener = listener;
	}
}
