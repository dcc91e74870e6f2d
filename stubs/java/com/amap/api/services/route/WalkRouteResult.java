// Stand-in for AMap search's walk route result (not served): never built, as no route is ever found.
package com.amap.api.services.route;

import java.util.List;

public class WalkRouteResult extends RouteResult {

	private List<WalkPath> paths;

	public List<WalkPath> getPaths() {
		return paths;
	}
}
