// Stand-in for AMap's location manager (not served): there is no device, so each request reports one failure (no fix).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> pending = new HashMap<AMapLocationListener, Runnable>();

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/** Later, on the main thread, gives the listener one location without a fix (0/0, no city). */
	public void requestLocationData(final String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		// minTime and minDistance are ignored and one answer is sent, while AMap keeps sending
		// updates when minTime is positive.
		removeUpdates(listener);
		Runnable delivery = new Runnable() {
			@Override
			public void run() {
				pending.remove(listener);
				AMapLocation location = new AMapLocation(provider);
				listener.onLocationChanged(location);
			}
		};
		pending.put(listener, delivery);
		handler.post(delivery);
	}

	public void removeUpdates(AMapLocationListener listener) {
		Runnable delivery = pending.remove(listener);
		if (delivery != null) {
			handler.removeCallbacks(delivery);
		}
	}

	public void destroy() {
		for (Runnable delivery : pending.values()) {
			handler.removeCallbacks(delivery);
		}
		pending.clear();
	}
}
