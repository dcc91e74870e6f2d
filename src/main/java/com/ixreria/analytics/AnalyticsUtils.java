/*
 * Wraps a Context and forwards analytics calls to the Umeng MobclickAgent: custom events, page
 * start and end, session pause and resume, debug and encryption switches, and online config. Every
 * event overload goes through MobclickAgent with the stored context, so the instance must be built
 * with a usable Context before any call. Page tracking is keyed by a name string; the Activity
 * overloads derive that name from the activity's simple class name.
 */
package com.ixreria.analytics;

import android.app.Activity;
import android.content.Context;

import com.ixreria.utils.AMLog;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.HashMap;

import org.json.JSONObject;

public class AnalyticsUtils {
    private static final String TAG = "FDDAnalyticsUtils";
    private Context context;

    public AnalyticsUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns a new, empty map on each call, so merging it into an event map adds no keys.
     */
    private HashMap<String, String> getDefaultValue() {
        HashMap<String, String> value = new HashMap<>();
        return value;
    }

    public void enableEncrypt(boolean enabled) {
        AnalyticsConfig.enableEncrypt(enabled);
    }

    public void onEvent(String eventID) {
        onEvent(eventID, getDefaultValue());
    }

    /**
     * putAll writes into the caller's map, so a shared map passed here is changed in place; a null
     * map throws NullPointerException before anything is sent.
     */
    public void onEvent(String eventID, HashMap<String, String> map) {
        map.putAll(getDefaultValue());
        MobclickAgent.onEvent(context, eventID, map);
    }

    public void onEvent1(String eventID) {
        MobclickAgent.onEvent(context, eventID);
    }

    /**
     * Uses the simple class name, so a matching onPageStart must use the same activity class or
     * the same string to close the page.
     */
    public void onPageEnd(Activity activity) {
        MobclickAgent.onPageEnd(activity.getClass().getSimpleName());
    }

    public void onPageEnd(String className) {
        MobclickAgent.onPageEnd(className);
    }

    public void onPageStart(Activity activity) {
        MobclickAgent.onPageStart(activity.getClass().getSimpleName());
    }

    public void onPageStart(String className) {
        MobclickAgent.onPageStart(className);
    }

    public void onPause() {
        MobclickAgent.onPause(context);
    }

    public void onResume() {
        MobclickAgent.onResume(context);
    }

    public void setDebugMode() {
        MobclickAgent.setDebugMode(true);
    }

    /**
     * The listener is set after the update request is made; its callback only logs the received
     * JSON and stores nothing.
     */
    public void updateOnlineConfig() {
        MobclickAgent.updateOnlineConfig(context);
        MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
            @Override
            public void onDataReceived(JSONObject jsonObject) {
                AMLog.e(TAG, "onDataReceived=" + jsonObject);
            }
        });
    }
}
