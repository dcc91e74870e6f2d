// Stand-in for AMap's driving route overlay (absent from map2d 6.0.0): adds nothing to the map.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

public class DrivingRouteOverlay extends RouteOverlay {

	/**
	 * Ignores the path, whose steps AMap's overlay draws.
	 */
	public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
		super(context, map, start, end);
	}
}
