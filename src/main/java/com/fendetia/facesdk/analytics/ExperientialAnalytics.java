/*
 * Collects timed UI events in a static JSON array and uploads them, with device extra info,
 * through MsdkAnalytics. addEvent appends [id, ms since the previous event] pairs; uploadAnalytics
 * sends only when there are events, and the success callback resets the lists. The singleton keeps
 * the context it was first created with.
 */
package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.hardware.Camera;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.Utils;
import com.fendetia.facesdk.net.MsdkAnalytics;
import com.fendetia.facesdk.net.NetStatusUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperientialAnalytics {
	public ExperientialAnalytics(Context context){
		mContext = context;
	}
	
	private Context mContext;
	
	/**
	 * getAnalyticsInstance is not synchronized, and the first caller's context is used for every
	 * later network and screen query.
	 */
	private static ExperientialAnalytics instance = null;
	
	private long currentTime;
	private long lastEventTime;
	
	private static JSONArray currentEvent;
	static JSONArray events = new JSONArray();
	
	private static JSONArray resourceIds = new JSONArray();
	
	static JSONObject extraInfo = new JSONObject();	
	
	public static ExperientialAnalytics getAnalyticsInstance(Context context) {
		if(instance == null) {
			instance = new ExperientialAnalytics(context);
		}
		return instance;
	}
	
	/**
	 * Empty ids are skipped. AnalyticsSuccessCallback does not reset resourceIds, so ids gather
	 * across uploads.
	 */
	public void addResourceid(String id){
		if(id.equals("")){
			
		}else {
			resourceIds.put(id);
		}
	}
	/**
	 * Example: the first event on an empty list records 0 and starts the clock; events 1000 ms and
	 * 2500 ms later record 1000 and 1500. After a reset the next event records 0 again.
	 */
	public void addEvent(String eventId) {
		long interval = 0;
		if(events.length() == 0) {
			lastEventTime = System.currentTimeMillis();
		}else {
			currentTime = System.currentTimeMillis();
			interval = currentTime - lastEventTime;
			lastEventTime = currentTime;
		}
		
		currentEvent = new JSONArray();
		currentEvent.put(eventId);
		currentEvent.put(interval);
		events.put(currentEvent);
	}
	
	/**
	 * Writes the four keys into the shared extraInfo on each call; a JSONException is printed and
	 * whatever was set is still returned.
	 */
	private String buildExtraInfo() {
		try {
			extraInfo.put("resoureid", resourceIds);
			extraInfo.put("net", NetStatusUtil.getNetWorkType(mContext));
			extraInfo.put("cameranum", Camera.getNumberOfCameras());
			extraInfo.put("screensize", String.valueOf(Utils.getScreenSizeArray(mContext)[0])+"*"+String.valueOf(Utils.getScreenSizeArray(mContext)[1]));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return extraInfo.toString();
	}
	
	/**
	 * Sends nothing when no events are queued; events go out as JSON array text.
	 */
	public void uploadAnalytics() {
		if(events.length() == 0) {
			return ;
		}
		
		new MsdkAnalytics(mContext,
				Cache.getCached(mContext, "app_token"),
				android.os.Build.MODEL,
				"20150522",
				String.valueOf(android.os.Build.VERSION.SDK_INT),
				String.valueOf(events),
				buildExtraInfo(),
				new AnalyticsSuccessCallback(this),
				new AnalyticsFailCallback(this));
	}
}
