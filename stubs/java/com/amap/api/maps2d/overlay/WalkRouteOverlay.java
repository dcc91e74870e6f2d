// Stand-in for AMap's walk route overlay (absent from map2d 6.0.0): adds nothing to the map.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

public class WalkRouteOverlay extends RouteOverlay {

	/**
	 * Ignores the path, whose steps AMap's overlay draws.
	 */
	public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint end) {
		super(context, map, start, end);
	}
}
