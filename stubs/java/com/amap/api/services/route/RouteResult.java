// Stand-in for AMap search's route result base (not served): the start and end of a route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RouteResult {

	private LatLonPoint startPos;
	private LatLonPoint targetPos;

	public LatLonPoint getStartPos() {
		return startPos;
	}

	public LatLonPoint getTargetPos() {
		return targetPos;
	}
}
