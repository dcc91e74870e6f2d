// Stand-in for AMap's route overlay base (absent from map2d 6.0.0): draws nothing, as no route is ever found.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;

public class RouteOverlay {

	public RouteOverlay(Context context, AMap map, LatLonPoint start, LatLonPoint end) {
	}

	/**
	 * Empty; AMap's overlay adds its markers and polylines.
	 */
	public void addToMap() {
	}

	public void removeFromMap() {
	}

	public void zoomToSpan() {
	}
}
