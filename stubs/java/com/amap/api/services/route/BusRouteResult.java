// Stand-in for AMap search's bus route result (not served): never built, as no route is ever found.
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult extends RouteResult {

	private List<BusPath> paths;

	public List<BusPath> getPaths() {
		return paths;
	}
}
